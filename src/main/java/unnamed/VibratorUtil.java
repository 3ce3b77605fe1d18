/*
 * Fires a 5 ms vibration through the system Vibrator from the application context, and does
 * nothing when the service is missing or the device cannot vibrate.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

import com.bramelix.yingsi.App;

public class VibratorUtil {

    public static void vibrateShort() {
        Vibrator vibrator = (Vibrator) App.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(5);
        }
    }
}
