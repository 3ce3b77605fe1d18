package unnamed;

/**
 * Layouts. Each field is the generated resource id of the same name.
 */
public final class LayoutRes2 {
    public static final int title_menu_item_icon = com.ixriza.xgq.R.layout.title_menu_item_icon;
    public static final int title_menu_item_text = com.ixriza.xgq.R.layout.title_menu_item_text;
}
