/*
 * Picks how many columns of a given width fit the screen by rounding screen width over width,
 * never fewer than one: 1080 over 400 gives 3.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils2 {

    public static int getColumnCount(Context context, int width) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int i = Math.round(screenWidth / (float)width);
        if (i == 0) {
            i = 1;
        }
        return i;
    }
}
