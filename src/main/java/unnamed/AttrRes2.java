package unnamed;

/**
 * Theme attributes. Each field is the generated resource id of the same name.
 */
public final class AttrRes2 {
    public static final int tabStyle = com.ixriza.xgq.R.attr.tabStyle;
}
