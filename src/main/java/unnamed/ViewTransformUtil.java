/*
 * Passes a fixed set of values to ViewCompat helpers for one view: 1.0 to three of them, 0.0 to
 * five more, then half the measured height and half the measured width to two others. It finally
 * chains calls with null and 0 on the object that ViewCompat.e returns for the view.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewTransformUtil {

    public static void resetTransform(View view) {
        ViewCompat.x0(view, 1.0f);

        ViewCompat.S0(view, 1.0f);

        ViewCompat.R0(view, 1.0f);

        ViewCompat.Y0(view, 0.0f);

        ViewCompat.X0(view, 0.0f);

        ViewCompat.O0(view, 0.0f);

        ViewCompat.Q0(view, 0.0f);

        ViewCompat.P0(view, 0.0f);

        // Integer division happens before the value widens to float, so a measured height of 101
        // gives 50, and a view that has not been measured gives 0.
        ViewCompat.M0(view, view.getMeasuredHeight() / 2);

        ViewCompat.L0(view, view.getMeasuredWidth() / 2);

        ViewCompat.e(view)
                .g(null)
                .j(0L);
    }
}
