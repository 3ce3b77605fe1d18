package unnamed;

/**
 * Colors. Each field is the generated resource id of the same name.
 */
public final class ColorIds {
    public static final int color383348 = com.ixriza.xgq.R.color.color383348;
    public static final int color9843F6 = com.ixriza.xgq.R.color.color9843F6;
    public static final int text_333 = com.ixriza.xgq.R.color.text_333;
    public static final int white = com.ixriza.xgq.R.color.white;
}
