package unnamed;

import android.content.Context;

/**
 * Screen size in pixels from the application's display metrics.
 */
public class ScreenUtils {
    public static int getScreenWidth() {
        return ResourceUtils.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return ResourceUtils.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
