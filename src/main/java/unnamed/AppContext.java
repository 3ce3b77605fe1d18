package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.bramelix.yingsi.ActivityTracker;

/**
 * Static access to the application's resources, through ResourceUtils.
 */
public class AppContext {
    /**
     * The tracker's lookups: getTopActivity() and getContext().
     */
    public static ActivityTracker.ActivityStack getInstance() {
        return ActivityTracker.helper;
    }

    public static Context getContext() {
        return ResourceUtils.getAppContext();
    }

    public static Resources getResources() {
        return ResourceUtils.getResources();
    }

    public static String getString(int id) {
        return ResourceUtils.getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        return ResourceUtils.getString(id, formatArgs);
    }

    public static int getColor(int id) {
        return ResourceUtils.getColor(id);
    }

    public static String getAppName() {
        return ResourceUtils.getAppName();
    }

    public static String getAppName(Context context) {
        return ResourceUtils.getAppName(context);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ResourceUtils.postDelayed(runnable, delayMillis);
    }
}
