package unnamed;

import android.os.SystemClock;
import android.view.View;

import java.util.WeakHashMap;

/**
 * The app's one debounce rule: a click within the interval after the last accepted one is
 * dropped. isFastClick() keeps one app-wide time, isFastClick(view, ms) one per view.
 */
public class FastClickChecker {
    public static final long INTERVAL = 500L;
    private static long lastClickTime;
    private static final WeakHashMap<View, Long> viewClickTimes = new WeakHashMap<>();

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick(View view, long interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = viewClickTimes.get(view);
        if (last != null && now - last < interval) {
            return true;
        }
        viewClickTimes.put(view, now);
        return false;
    }
}
