package unnamed;

/**
 * Styleable attribute arrays and their indexes, from the generated resources.
 */
public final class Styleable {
    public static final int[] AppTabLayout = com.ixriza.xgq.R.styleable.AppTabLayout;
    public static final int[] LibImageView = com.ixriza.xgq.R.styleable.LibImageView;
    public static final int[] LibTextView = com.ixriza.xgq.R.styleable.LibTextView;
    public static final int[] TabLayout = com.ixriza.xgq.R.styleable.TabLayout;
    public static final int AppTabLayout_tabIndicatorWidth = com.ixriza.xgq.R.styleable.AppTabLayout_tabIndicatorWidth;
    public static final int LibImageView_lib_borderColor = com.ixriza.xgq.R.styleable.LibImageView_lib_borderColor;
    public static final int LibImageView_lib_borderWidth = com.ixriza.xgq.R.styleable.LibImageView_lib_borderWidth;
    public static final int LibImageView_lib_isCircle = com.ixriza.xgq.R.styleable.LibImageView_lib_isCircle;
    public static final int LibImageView_lib_ratioWH = com.ixriza.xgq.R.styleable.LibImageView_lib_ratioWH;
    public static final int LibImageView_lib_round = com.ixriza.xgq.R.styleable.LibImageView_lib_round;
    public static final int LibTextView_lib_borderColor = com.ixriza.xgq.R.styleable.LibTextView_lib_borderColor;
    public static final int LibTextView_lib_borderWidth = com.ixriza.xgq.R.styleable.LibTextView_lib_borderWidth;
    public static final int LibTextView_lib_isCircle = com.ixriza.xgq.R.styleable.LibTextView_lib_isCircle;
    public static final int LibTextView_lib_ratioWH = com.ixriza.xgq.R.styleable.LibTextView_lib_ratioWH;
    public static final int LibTextView_lib_round = com.ixriza.xgq.R.styleable.LibTextView_lib_round;
    public static final int TabLayout_tabIndicatorColor = com.ixriza.xgq.R.styleable.TabLayout_tabIndicatorColor;
}
