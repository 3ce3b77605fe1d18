package unnamed;

import android.os.Build;
import android.view.WindowManager;

/**
 * Sets the display cutout mode on Android 9 and later; earlier versions have no such mode.
 */
public class CutoutModeHelper {
    public static void setDisplayCutoutMode(WindowManager.LayoutParams lp, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = mode;
        }
    }
}
