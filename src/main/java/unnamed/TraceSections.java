/*
 * Wraps android.os.Trace section calls and skips them below API 18, where Trace does not exist.
 * Each begin must be matched by an end on the same thread, in nested order.
 */
package unnamed;

import android.os.Trace;

import androidx.annotation.RequiresApi;

public final class TraceSections {

    public static void beginSection(String sectionName) {
        if (BinarySearch.SDK_INT >= 18) {
            beginSectionV18(sectionName);
        }
    }

    /**
     * Kept in its own method so the API 18 call is reached only after the SDK_INT check.
     */
    @RequiresApi(18)
    public static void beginSectionV18(String sectionName) {
        Trace.beginSection(sectionName);
    }

    public static void endSection() {
        if (BinarySearch.SDK_INT >= 18) {
            endSectionV18();
        }
    }

    @RequiresApi(18)
    public static void endSectionV18() {
        Trace.endSection();
    }

}
