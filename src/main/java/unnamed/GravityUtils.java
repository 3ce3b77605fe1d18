/*
 * Static wrappers over android.view.Gravity: one places a w-by-h box inside container, writing it
 * to outRect; the other turns relative start/end gravity into absolute left/right for the layout
 * direction.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;

import androidx.annotation.NonNull;

public final class GravityUtils {
    public static void applyGravity(int gravity, int w, int h,
            @NonNull Rect container, @NonNull Rect outRect, int layoutDirection) {
        Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
    }

    public static int getAbsoluteGravity(int gravity,
                                         int layoutDirection) {
        return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }
}
