package unnamed;

/**
 * Activity transition animations. Each field is the generated resource id of the same name.
 */
public final class AnimIds {
    public static final int slide_left_in = com.ixriza.xgq.R.anim.slide_left_in;
    public static final int slide_left_out = com.ixriza.xgq.R.anim.slide_left_out;
    public static final int slide_right_in = com.ixriza.xgq.R.anim.slide_right_in;
    public static final int slide_right_out = com.ixriza.xgq.R.anim.slide_right_out;
}
