package unnamed;

import android.content.res.Resources;

/** Static reads of the app's resources. */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static Resources getResources() {
        return ResourceUtils.getResources();
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }

    public static int getColor(int id) {
        return ResourceUtils.getColor(id);
    }

    /** The dimension in whole pixels. */
    public static int getDimen(int id) {
        return getResources().getDimensionPixelSize(id);
    }
}
