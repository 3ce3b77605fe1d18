package unnamed;

import android.content.res.Resources;

/**
 * Resource lookups through ResourceUtils.
 */
public class ResUtils {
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

    public static int getDimensionPixelSize(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ResourceUtils.postDelayed(runnable, delayMillis);
    }
}
