package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.core.content.ContextCompat;

/**
 * Finds the activity behind a context and checks whether it is gone.
 */
public class ContextUtils {
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * True when the context's activity is finishing or destroyed; false for a context without
     * an activity.
     */
    public static boolean isDestroyed(Context context) {
        Activity activity = getActivity(context);
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    public static boolean isContextDestroyed(Context context) {
        return isDestroyed(context);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /**
     * Closes the soft keyboard of the context's activity before a dialog opens over it.
     */
    public static void prepare(Context context) {
        Activity activity = getActivity(context);
        if (activity != null && activity.getCurrentFocus() != null) {
            KeyboardUtils.hideKeyboard(activity.getCurrentFocus());
        }
    }
}
