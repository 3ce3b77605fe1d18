/*
 * Builds a confirm dialog on a custom-view MaterialDialog, with a title, a message and up to two
 * buttons, configured through chained setters and shown with show. The constructor builds the
 * dialog, shows its window right away if the activity is alive, looks up the child views and wires
 * both buttons. show then fixes the button margins and content gravity, and shows the dialog again
 * only if needed. Dismiss listeners are kept in a list and fanned out through onDialogDismiss,
 * with the dismissing flag raised around both dismissal and listener dispatch.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ss.bytertc.R;

import java.util.ArrayList;
import java.util.List;

public class ConfirmDialog implements Dialog2 {
    public final Activity activity;
    public final MaterialDialog dialog;
    public final TextView titleView;
    public final TextView contentView;
    public final TextView positiveButton;
    public final TextView negativeButton;
    public boolean centerContent;
    public final View buttonPanel;
    public ButtonCallback positiveCallback;
    public ButtonCallback negativeCallback;
    public final int screenWidth;
    /**
     * onDialogDismiss notifies these listeners once and then clears the list; the same listener
     * added twice is notified twice.
     */
    public final List<DialogInterface.OnDismissListener> dismissListeners = new ArrayList<>(2);
    /**
     * When false, the positive button runs its callback but leaves the dialog open; the negative
     * button always dismisses.
     */
    public boolean autoDismiss = true;
    /**
     * True only while dismiss or onDialogDismiss is running.
     */
    public boolean dismissing = false;

    public ConfirmDialog(Activity activity) {
        this(activity, true);
    }

    public static ConfirmDialog showConfirm(Activity activity, String title, ButtonCallback positiveCallback) {
        ConfirmDialog cfd = new ConfirmDialog(activity);
        cfd.setTitle(title);
        cfd.setPositiveCallback(positiveCallback);
        cfd.show();
        return cfd;
    }

    public ConfirmDialog(Activity activity, boolean cancelable) {
        this.activity = activity;
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The constructor calls the overridable getLayoutId, so a subclass override runs before
        // that subclass's own field initialisers.
        dialog = createDialog(getLayoutId(), cancelable);
        // The views are looked up in the built dialog, so the layout must contain these ids, and
        // the assignments need the title, content and button views to be TextViews.
        titleView = dialog.findViewById(R.id.title);
        contentView = dialog.findViewById(R.id.content);
        positiveButton = dialog.findViewById(R.id.ok);
        negativeButton = dialog.findViewById(R.id.cancel);
        buttonPanel = dialog.findViewById(R.id.layout_ok_cancel);
        positiveButton.setOnClickListener(this::onPositiveClick);
        negativeButton.setOnClickListener(this::onNegativeClick);
    }

    /**
     * 是否居中 contentView
     */
    public final void centerContentView() {
        if (centerContent) {
            contentView.setGravity(Gravity.CENTER);
        }
    }

    public final void showPositiveButton() {
        positiveButton.setVisibility(View.VISIBLE);
    }

    public ConfirmDialog setTitle(CharSequence title) {
        Logger3.log(getClass().getSimpleName(), "setTitle: " + title);
        // A null or empty title hides the title view instead of leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        titleView.setText(title);
        return this;
    }

    public ConfirmDialog setTitleColor(int color) {
        titleView.setTextColor(AppContext.getColor(color));
        return this;
    }

    public ConfirmDialog setTitleSize(int sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    @Override
    public void addOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // Registration is skipped entirely while isDismissBlocked returns true; the base class
        // returns false.
        if (isDismissBlocked()) {
            return;
        }
        if (listener != null) {
            // The dialog's own listener is installed only when the first listener is added; later
            // additions just join the list.
            if (dismissListeners.isEmpty()) {
                dialog.setOnDismissListener(this::onDialogDismiss);
            }
            dismissListeners.add(listener);
        }
    }

    public ConfirmDialog setNegativeButton(@StringRes int resId) {
        negativeButton.setText(resId);
        showNegativeButton();
        return this;
    }

    public ConfirmDialog setNegativeButton(CharSequence text) {
        negativeButton.setText(text);
        showNegativeButton();
        return this;
    }

    @Override
    public void dismiss() {
        if (isDismissBlocked()) {
            return;
        }
        // dismissing is true only for the span of this call, and the dialog is dismissed only when
        // DialogUtils.canDismiss allows it.
        dismissing = true;
        if (DialogUtils.canDismiss(this)) {
            dialog.dismiss();
        }
        dismissing = false;
    }

    public ConfirmDialog setContent(@StringRes int resId) {
        contentView.setText(resId);
        return this;
    }

    public ConfirmDialog setContent(CharSequence message) {
        contentView.setText(message);
        // Unlike setContent(int), this also hides the view when the message is empty.
        if (TextUtils.isEmpty(message)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ConfirmDialog setContentColor(int color) {
        contentView.setTextColor(AppContext.getColor(color));
        return this;
    }

    public ConfirmDialog setContentSize(int sp) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public final MaterialDialog createDialog(int resource, boolean cancelable) {
        // The cancelable flag controls both cancelling with the back button and cancelling on an
        // outside touch.
        MaterialDialog dlg = new MaterialDialog.Builder(activity).customView(resource, false).cancelable(cancelable).canceledOnTouchOutside(cancelable).build();
        // The window is shown right away when the activity is alive, before any setter runs; show
        // later shows it again only if it is not already showing.
        if (DialogUtils.isActivityAlive(activity)) {
            dlg.show();
        }
        centerWindow(dlg);
        return dlg;
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void onDialogDismiss(DialogInterface dialog) {
        dismissing = true;
        if (!dismissListeners.isEmpty()) {
            // The loop runs over a copy, so a listener that adds or removes listeners during its
            // callback does not break it. All listeners are cleared afterwards, so each one fires
            // once.
            for (DialogInterface.OnDismissListener listener : new ArrayList<>(dismissListeners)) {
                // Listeners receive the wrapped MaterialDialog, not the DialogInterface passed in.
                listener.onDismiss(this.dialog);
            }
            dismissListeners.clear();
        }
        dismissing = false;
    }

    public MaterialDialog getDialog() {
        return dialog;
    }

    @LayoutRes
    public int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    /**
     * Hook for subclasses. Returning true turns dismiss and addOnDismissListener into no-ops, and
     * makes setOnDismissListener only clear the list.
     */
    public boolean isDismissBlocked() {
        return false;
    }

    public final void onPositiveClick(View view) {
        if (positiveCallback != null) {
            positiveCallback.onClick();
        }
        if (autoDismiss) {
            dialog.dismiss();
        }
    }

    public final void onNegativeClick(View view) {
        if (negativeCallback != null) {
            negativeCallback.onClick();
        }
        // dialog.dismiss is called directly, so the isDismissBlocked and canDismiss checks used by
        // dismiss() do not apply here.
        dialog.dismiss();
    }

    public ConfirmDialog setPositiveButton(int positiveResId) {
        positiveButton.setText(positiveResId);
        showPositiveButton();
        return this;
    }

    public ConfirmDialog setPositiveButton(CharSequence text) {
        positiveButton.setText(text);
        showPositiveButton();
        return this;
    }

    public ConfirmDialog setNegativeCallback(ButtonCallback callback) {
        this.negativeCallback = callback;
        return this;
    }

    public ConfirmDialog setPositiveCallback(ButtonCallback callback) {
        this.positiveCallback = callback;
        return this;
    }

    @Override
    public void show() {
        // Margins and content gravity are applied on every show, so setters called before show
        // take effect here.
        fixButtonMargins();
        centerContentView();
        if (DialogUtils.isActivityAlive(activity) && !isShowing()) {
            dialog.show();
        }
    }

    public final void centerWindow(MaterialDialog window) {
        applyWindowStyle(window, Gravity.CENTER);
    }

    public void applyWindowStyle(MaterialDialog dialog, int gravity) {
        Window window = dialog.getWindow();
        if (window != null) {
            // The width uses integer arithmetic on the screen width captured at construction: 1080
            // px gives 1080*4/5 = 864 px.
            WindowManager.LayoutParams wlp = window.getAttributes();
            // 设置对话框占屏宽80%
            wlp.width = screenWidth * 4 / 5;
            wlp.windowAnimations = R.style.BottomDialogAnimation;
            window.setAttributes(wlp);
            window.setGravity(gravity);
            // Color 0 is fully transparent, so only the custom view's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener dismissListener) {
        // Replaces all listeners. The list is cleared first, even when dismissal is blocked and
        // nothing new is added.
        dismissListeners.clear();
        if (isDismissBlocked()) {
            return;
        }
        if (dismissListener != null) {
            dismissListeners.add(dismissListener);
        }
        dialog.setOnDismissListener(this::onDialogDismiss);
    }

    public final void showNegativeButton() {
        negativeButton.setVisibility(View.VISIBLE);
    }

    public final void fixButtonMargins() {
        int okVisibility = positiveButton.getVisibility();
        int negVisibility = negativeButton.getVisibility();
        // When both buttons are visible, the layout's margins are kept. Otherwise the single
        // visible button gets dialog_bottom_offset on both sides, and when no button is visible
        // nothing changes.
        if (okVisibility == View.VISIBLE && negVisibility == View.VISIBLE) {
            return;
        }
        Resources resources = AppContext.getResources();
        int offset = resources.getDimensionPixelSize(R.dimen.dialog_bottom_offset);
        if (okVisibility == View.VISIBLE) {
            // This cast needs the button's layout params to be LinearLayout params.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
            params.leftMargin = offset;
            params.rightMargin = offset;
            positiveButton.setLayoutParams(params);
        } else if (negVisibility == View.VISIBLE) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) negativeButton.getLayoutParams();
            params.leftMargin = offset;
            params.rightMargin = offset;
            negativeButton.setLayoutParams(params);
        }
    }
}
