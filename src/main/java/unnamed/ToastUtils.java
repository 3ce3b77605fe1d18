/*
 * Shows short or long toasts from strings or string resources, with many entry points that end in
 * a few core methods. The safe variants ignore a null context, and for strings a null or empty
 * message. They show directly on the main thread and otherwise post the unchecked variant to a
 * main-looper Handler. The cached variants reuse one Toast held in a static field and replace its
 * text each time.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

public class ToastUtils {

    /**
     * Created lazily and never cleared, so it keeps whichever application context first created
     * it.
     */
    public static Toast cachedToast = null;

    public static void ensureCachedToast(Context context) {
        if (cachedToast == null) {
            // Built from the application context, so the static field holds no activity passed in
            // by a caller.
            cachedToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
    }

    public static void showCachedToast(Context context, String message) {
        // Has no null or empty checks, so it needs a valid context; it is the posted target of
        // showCachedToastSafely.
        ensureCachedToast(context.getApplicationContext());
        cachedToast.setText(message);
        cachedToast.setDuration(Toast.LENGTH_SHORT);
        cachedToast.show();
    }

    public static void showToastInContext(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastResInContext(Context context, int id) {
        Toast.makeText(context.getApplicationContext(), id, Toast.LENGTH_SHORT).show();
    }

    /**
     * These use the app context from ResourceUtils and check neither the message nor the thread.
     */
    public static void showAppToastRes(int id) {
        Toast.makeText(ResourceUtils.getAppContext(), id, Toast.LENGTH_SHORT).show();
    }

    public static void showAppToast(String message) {
        Toast.makeText(ResourceUtils.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showCenteredToast(String message) {
        Toast toast = Toast.makeText(ResourceUtils.getAppContext(), message, Toast.LENGTH_SHORT);
        // CENTER_VERTICAL | CENTER_HORIZONTAL with zero offsets centres the toast on the screen.
        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    public static void showLongCenteredToast(String message) {
        Toast toast = Toast.makeText(ResourceUtils.getAppContext(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    public static void showLongAppToast(String message) {
        Toast.makeText(ResourceUtils.getAppContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void showCachedToastSafely(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }

        // Comparing the main Looper with the current thread's Looper tells whether this is the
        // main thread; a thread without a Looper gets null here and takes the post branch.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ensureCachedToast(context);
            cachedToast.setText(message);
            cachedToast.setDuration(Toast.LENGTH_SHORT);
            cachedToast.show();
        } else {
            // The checks above are not repeated when the posted task runs, because it calls
            // showCachedToast directly.
            new Handler(Looper.getMainLooper()).post(() -> showCachedToast(context, message));
        }
    }

    public static void showToastResSafely(Context context, @StringRes final int id) {
        // The resource id itself is not checked; only a null context is skipped.
        if (context == null) {
            return;
        }

        if (Looper.getMainLooper() == Looper.myLooper()) {
            Toast.makeText(context.getApplicationContext(), id, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showToastResInContext(context, id));
        }
    }

    public static void showToastSafely(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }

        if (Looper.getMainLooper() == Looper.myLooper()) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showToastInContext(context, message));
        }
    }

    /**
     * A null fragment shows nothing. The value of getContext() then goes through the null check in
     * showToastResSafely.
     */
    public static void showFragmentToastRes(Fragment fragment, @StringRes final int id) {
        if (fragment == null) {
            return;
        }

        showToastResSafely(fragment.getContext(), id);
    }

    public static void showFragmentToast(Fragment fragment, String message) {
        // As with showFragmentToastRes, a fragment whose getContext() is null, as when it is not
        // attached, shows nothing because of showToastSafely's check.
        if (fragment == null) {
            return;
        }

        showToastSafely(fragment.getContext(), message);
    }

    /**
     * Every alias below ends in showToastSafely or showToastResSafely, taking the app context from
     * ResourceUtils when no context is given, so all of them share the same checks and main-thread
     * handling.
     */
    public static void show(String message) {
        showToastSafely(ResourceUtils.getAppContext(), message);
    }

    public static void show(@StringRes int id) {
        showToastResSafely(ResourceUtils.getAppContext(), id);
    }

    public static void show(Context context, String message) {
        showToastSafely(context, message);
    }

    public static void show(Context context, @StringRes int id) {
        showToastResSafely(context, id);
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showToast(Context context, String message) {
        showToastSafely(context, message);
    }

    public static void showToastRes(Context context, @StringRes int id) {
        showToastResSafely(context, id);
    }

    public static void showText(String message) {
        show(message);
    }

    public static void showTextRes(@StringRes int id) {
        show(id);
    }

    public static void showMessage(String message) {
        show(message);
    }

    public static void showInfo(String message) {
        show(message);
    }

    public static void showError(String message) {
        show(message);
    }

    public static void showWarning(@StringRes int id) {
        show(id);
    }

    public static void showRes(@StringRes int id) {
        show(id);
    }

    public static void showShort(@StringRes int id) {
        show(id);
    }
}
