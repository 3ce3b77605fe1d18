/*
 * Shared animation helpers: preset interpolators kept as static singletons, and linear
 * interpolation for floats and ints.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MotionUtils {
    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    public static final TimeInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    public static final TimeInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
    public static final TimeInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * A fraction outside 0..1 extrapolates: lerp(10, 20, 0.25) is 12.5, and lerp(10, 20, 1.5) is
     * 25.
     */
    public static float lerp(float startValue, float endValue, float fraction) {
        return startValue + fraction * (endValue - startValue);
    }

    /**
     * Clamps to startValue or endValue outside the range and maps linearly inside it:
     * lerpInRange(0, 100, 200, 400, 300) gives fraction 0.5 and returns 50.
     */
    public static float lerpInRange(float startValue, float endValue, float startRange, float endRange, float value) {
        if (value <= startRange) {
            return startValue;
        }
        if (value >= endRange) {
            return endValue;
        }

        return lerp(startValue, endValue, (value - startRange) / (endRange - startRange));
    }

    /**
     * Only the offset is rounded, with Math.round rounding halves up: lerpInt(0, 10, 0.25) is 0 +
     * round(2.5) = 3.
     */
    public static int lerpInt(int startValue, int endValue, float fraction) {
        return startValue + Math.round(fraction * (endValue - startValue));
    }
}
