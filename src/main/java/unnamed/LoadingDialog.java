package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import androidx.annotation.StringRes;

import com.ixriza.app.lib.dialog.CustomProgressDialog;

/**
 * One progress dialog for the whole app: showing a new one closes the previous one.
 */
public class LoadingDialog {

    private static CustomProgressDialog dialog;

    public static void show(Context context) {
        show(context, "", false);
    }

    public static void show(Context context, @StringRes int messageRes) {
        show(context, context == null ? "" : context.getString(messageRes), false);
    }

    public static void show(Context context, String message) {
        show(context, message, false);
    }

    public static void show(Context context, String message, boolean cancelable) {
        dismiss();
        if (context == null || (context instanceof Activity && !DialogUtils.isActivityAlive((Activity) context))) {
            return;
        }
        CustomProgressDialog progressDialog = CustomProgressDialog.createDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(message);
        try {
            progressDialog.show();
            dialog = progressDialog;
        } catch (WindowManager.BadTokenException e) {
            // The window of a finishing activity is gone; there is nothing to show on.
        }
    }

    public static void dismiss() {
        CustomProgressDialog progressDialog = dialog;
        dialog = null;
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The dialog's window was already removed with its activity.
            }
        }
    }
}
