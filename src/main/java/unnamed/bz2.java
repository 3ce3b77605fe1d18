package unnamed;

/**
 * Styleable attribute arrays and their indexes, from the generated resources.
 */
public final class bz2 {
    public static final int[] AppCompatImageView = com.ixriza.xgq.R.styleable.AppCompatImageView;
    public static final int AppCompatImageView_srcCompat = com.ixriza.xgq.R.styleable.AppCompatImageView_srcCompat;
    public static final int AppCompatImageView_tint = com.ixriza.xgq.R.styleable.AppCompatImageView_tint;
    public static final int AppCompatImageView_tintMode = com.ixriza.xgq.R.styleable.AppCompatImageView_tintMode;
}
