package unnamed;

/**
 * Styles. Each field is the generated resource id of the same name.
 */
public final class StyleRes2 {
    public static final int Widget_Design_TabLayout = com.ixriza.xgq.R.style.Widget_Design_TabLayout;
}
