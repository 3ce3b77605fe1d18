package unnamed;

import android.app.Activity;

import com.bramelix.yingsi.R;

/**
 * ConfirmDialog asking whether to stop following a user; the listener hears the confirm button.
 */
public class ConfirmDialog2 extends ConfirmDialog {

    public interface ConfirmListener {
        void onConfirm();
    }

    public ConfirmDialog2(Activity activity) {
        super(activity);
        setTitle(activity.getString(R.string.letter_unfollow_confirm));
    }

    public void setConfirmListener(ConfirmListener listener) {
        setPositiveCallback(() -> {
            listener.onConfirm();
            return true;
        });
    }
}
