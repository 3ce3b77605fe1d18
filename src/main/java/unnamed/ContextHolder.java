package unnamed;

import android.app.Activity;

import com.bramelix.yingsi.ActivityTracker;

/**
 * The activity to build dialogs on: the tracker's active activity.
 */
public class ContextHolder {
    public static Activity get() {
        return ActivityTracker.getActiveActivity();
    }

    public static Activity getContext() {
        return get();
    }

    public static Activity getActivity() {
        return get();
    }

    public static Activity getCurrentActivity() {
        return get();
    }

    public static Activity getTopActivity() {
        return ActivityTracker.getTopActivity();
    }
}
