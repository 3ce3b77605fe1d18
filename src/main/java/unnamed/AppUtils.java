package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.bramelix.yingsi.ActivityTracker;

/**
 * Application helpers: resources, main thread and the app's file provider.
 */
public class AppUtils {
    public static Resources getResources() {
        return ResourceUtils.getResources();
    }

    public static String getString(int id) {
        return ResourceUtils.getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        return ResourceUtils.getString(id, formatArgs);
    }

    public static String formatString(int id, Object... formatArgs) {
        return ResourceUtils.getString(id, formatArgs);
    }

    public static int getColor(int id) {
        return ResourceUtils.getColor(id);
    }

    public static String getAppName(Context context) {
        return ResourceUtils.getAppName(context);
    }

    public static Activity getActivity() {
        return ActivityTracker.getActiveActivity();
    }

    public static String getFileProviderAuthority() {
        return ResourceUtils.getAppContext().getPackageName() + ".fileprovider";
    }

    public static boolean isMainThread() {
        return ResourceUtils.isMainThread();
    }

    public static void runOnUiThread(Runnable runnable) {
        ResourceUtils.runOnMainThread(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ResourceUtils.postDelayed(runnable, delayMillis);
    }
}
