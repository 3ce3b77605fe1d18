package unnamed;

import android.app.Activity;

import androidx.annotation.StringRes;

/**
 * A ConfirmDialog set up by resource ids: title, message and the two button texts.
 */
public class TipsDialogBuilder extends ConfirmDialog {

    public TipsDialogBuilder(Activity activity) {
        super(activity);
    }

    public TipsDialogBuilder setTitle(@StringRes int resId) {
        setTitle(activity.getString(resId));
        return this;
    }

    public TipsDialogBuilder setMessage(CharSequence message) {
        setContent(message);
        return this;
    }

    public TipsDialogBuilder setNegativeText(@StringRes int resId) {
        setNegativeButton(resId);
        return this;
    }

    public TipsDialogBuilder setPositiveText(@StringRes int resId) {
        setPositiveButton(resId);
        return this;
    }

    public TipsDialogBuilder setOnPositiveClickListener(ButtonCallback callback) {
        setPositiveCallback(callback);
        return this;
    }
}
