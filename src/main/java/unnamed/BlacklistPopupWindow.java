/*
 * Full-screen bottom popup with a confirm button and a toggle button whose label follows the
 * blacklisted flag. Each button runs its listener and then dismisses, and a tap elsewhere on the
 * content only dismisses. Every dismissal reaches the dismiss listener through the platform
 * OnDismissListener, so after a button click the button callback runs first and the dismiss
 * callback second.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class BlacklistPopupWindow extends PopupWindow {
    public DismissListener dismissListener;
    public ConfirmListener confirmListener;
    public CancelListener cancelListener;
    public final View contentView;
    public final TextView toggleButton;
    public final TextView confirmButton;
    public final boolean initialized = true;
    public boolean blacklisted;

    /**
     * The toggle keeps the layout's own text until this is first called; the flag is only stored
     * here and is not read anywhere else in this class.
     */
    public void setBlacklisted(boolean blacklisted) {
        this.blacklisted = blacklisted;
        if (toggleButton != null) {
            if (blacklisted) {
                toggleButton.setText("取消拉黑");
            } else {
                toggleButton.setText("拉黑");
            }
        }
    }

    public BlacklistPopupWindow(Context context) {
        super(context);
        contentView = View.inflate(context, R.layout.widget_blacklist_menu, null);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.BottomPopupDialog);
        setFocusable(true);
        // 设置popupwindow不包含自身在内可触摸
        setOutsideTouchable(true);
        setContentView(contentView);

        update();

        // A tap on the content area dismisses the popup; taps on the two buttons go to their own
        // listeners, set below, and do not reach this one.
        bindContentClick();

        setOnDismissListener(() -> notifyDismiss());

        confirmButton = (TextView) contentView.findViewById(R.id.confirm_tv);
        // The view with id cancel_tv acts as the toggle, and its clicks go to the cancel listener.
        toggleButton = (TextView) contentView.findViewById(R.id.cancel_tv);

        confirmButton.setOnClickListener(v -> onConfirmClick(v));
        toggleButton.setOnClickListener(v -> onCancelClick(v));
    }

    public final void notifyDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public final void onConfirmClick(View v) {
        if (confirmListener != null) {
                confirmListener.onClick();
        }
        dismiss();
    }

    public final void onCancelClick(View v) {
        if (cancelListener != null) {
            cancelListener.onClick();
        }
        dismiss();
    }

    public final void onContentClick(View v) {
        dismiss();
    }

    public void bindContentClick() {
        contentView.setOnClickListener(v -> onContentClick(v));
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface CancelListener {
        void onClick();
    }

    public interface ConfirmListener {
        void onClick();
    }
    /**
     * Sizes the popup to run from the anchor's visible bottom edge to the bottom of the screen,
     * then shows it under the anchor; a 1920-pixel display with the anchor bottom at 300 gives a
     * height of 1620.
     */
    public void showBelow(View anchor) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // 获取屏幕实际高度
        int displayH = anchor.getResources().getDisplayMetrics().heightPixels;
        //设置实际高度
        setHeight(displayH - rect.bottom);
        showAsDropDown(anchor);
    }
}
