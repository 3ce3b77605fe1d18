package unnamed;

/**
 * Layouts. Each field is the generated resource id of the same name.
 */
public final class xw2 {
    public static final int mtrl_navigation_rail_item = com.ixriza.xgq.R.layout.mtrl_navigation_rail_item;
}
