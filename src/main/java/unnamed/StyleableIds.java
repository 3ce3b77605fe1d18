package unnamed;

/**
 * Styleable attribute arrays and their indexes, from the generated resources.
 */
public final class StyleableIds {
    public static final int[] ActionBar = com.ixriza.xgq.R.styleable.ActionBar;
    public static final int[] CompoundButton = com.ixriza.xgq.R.styleable.CompoundButton;
    public static final int[] LinearProgressIndicator = com.ixriza.xgq.R.styleable.LinearProgressIndicator;
    public static final int ActionBar_height = com.ixriza.xgq.R.styleable.ActionBar_height;
    public static final int CompoundButton_android_button = com.ixriza.xgq.R.styleable.CompoundButton_android_button;
    public static final int CompoundButton_buttonCompat = com.ixriza.xgq.R.styleable.CompoundButton_buttonCompat;
    public static final int CompoundButton_buttonTint = com.ixriza.xgq.R.styleable.CompoundButton_buttonTint;
    public static final int CompoundButton_buttonTintMode = com.ixriza.xgq.R.styleable.CompoundButton_buttonTintMode;
    public static final int LinearProgressIndicator_indeterminateAnimationType = com.ixriza.xgq.R.styleable.LinearProgressIndicator_indeterminateAnimationType;
    public static final int LinearProgressIndicator_indicatorDirectionLinear = com.ixriza.xgq.R.styleable.LinearProgressIndicator_indicatorDirectionLinear;
}
