package unnamed;

/**
 * Theme attributes. Each field is the generated resource id of the same name.
 */
public final class AttrIds {
    public static final int actionBarStyle = com.ixriza.xgq.R.attr.actionBarStyle;
    public static final int linearProgressIndicatorStyle = com.ixriza.xgq.R.attr.linearProgressIndicatorStyle;
}
