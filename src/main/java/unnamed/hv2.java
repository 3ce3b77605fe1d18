package unnamed;

/**
 * Dimensions. Each field is the generated resource id of the same name.
 */
public final class hv2 {
    public static final int mtrl_navigation_rail_icon_margin = com.ixriza.xgq.R.dimen.mtrl_navigation_rail_icon_margin;
}
