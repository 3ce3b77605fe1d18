package unnamed;

import android.content.DialogInterface;

import androidx.annotation.Nullable;

/**
 * A dialog that can be shown, dismissed and watched for dismissal, whether it is a Dialog, a
 * DialogFragment or a wrapper around either.
 */
public interface Dialog2 {

    void show();

    void dismiss();

    boolean isShowing();

    void addOnDismissListener(@Nullable DialogInterface.OnDismissListener listener);
}
