package unnamed;

/**
 * View ids. Each field is the generated resource id of the same name.
 */
public final class IdRes2 {
    public static final int icon = com.ixriza.xgq.R.id.icon;
    public static final int text = com.ixriza.xgq.R.id.text;
    public static final int toolbar_title = com.ixriza.xgq.R.id.toolbar_title;
}
