package unnamed;

import android.app.Activity;

public class DialogUtils {

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Shows the dialog and reports whether it is now showing.
     */
    public static boolean show(Dialog2 dialog) {
        if (dialog == null) {
            return false;
        }
        dialog.show();
        return dialog.isShowing();
    }

    /**
     * A dialog that is no longer showing is left alone, so a window already gone is never touched.
     */
    public static boolean canDismiss(Dialog2 dialog) {
        return dialog != null && dialog.isShowing();
    }

    public static void dismiss(Dialog2 dialog) {
        if (canDismiss(dialog)) {
            dialog.dismiss();
        }
    }
}
