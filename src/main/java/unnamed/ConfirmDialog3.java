package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.StringRes;

/**
 * ConfirmDialog built from any context that wraps an Activity.
 */
public class ConfirmDialog3 extends ConfirmDialog {

    public ConfirmDialog3(Context context) {
        super(findActivity(context));
    }

    public ConfirmDialog setTitle(@StringRes int resId) {
        return setTitle(activity.getString(resId));
    }

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
