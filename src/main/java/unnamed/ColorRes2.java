package unnamed;

/**
 * Colors. Each field is the generated resource id of the same name.
 */
public final class ColorRes2 {
    public static final int text_title = com.ixriza.xgq.R.color.text_title;
    public static final int tool_bar_menu_text = com.ixriza.xgq.R.color.tool_bar_menu_text;
    public static final int tool_bar_title = com.ixriza.xgq.R.color.tool_bar_title;
}
