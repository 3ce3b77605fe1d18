/*
 * Centered confirmation dialog that the back key and outside touches cannot close, so it closes
 * only through its buttons or from code. The setters return the dialog so that calls can be
 * chained, and each one hides its view when given empty or null text. The listeners that setOk and
 * setCancel install wrap the caller's listener, closing the dialog before running it unless the
 * three-argument setOk is told not to.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.common.dialog.BaseCenterDialog;
import com.ss.bytertc.R;

public class SelfTipsDialog extends BaseCenterDialog {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView btnOkView;
    private final TextView btnCancelView;

    public SelfTipsDialog(@NonNull Context context) {
        super(context);
        // With both flags off, only the buttons or an explicit dismiss can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        btnOkView = findViewById(com.bramelix.yingsi.R.id.btn_ok);
        btnCancelView = findViewById(com.bramelix.yingsi.R.id.btn_cancel);
    }


    public SelfTipsDialog setTitle(String title) {

        // TextUtils.isEmpty treats null and "" alike, so either one hides the title.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        return this;
    }

    public SelfTipsDialog setContent(String content) {

        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }

        return this;
    }

    public SelfTipsDialog setOk(String okText, View.OnClickListener clickListener) {

        if (TextUtils.isEmpty(okText)) {
            btnOkView.setVisibility(View.GONE);
        } else {
            btnOkView.setVisibility(View.VISIBLE);
            btnOkView.setText(okText);
            // Dismisses before the callback runs, so the callback can open another dialog without
            // this one still showing. A null listener just closes the dialog.
            btnOkView.setOnClickListener(view -> {

                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            });
        }

        return this;
    }

    /**
     * isDismiss 是否销毁弹窗
     */
    public SelfTipsDialog setOk(String okText, boolean isDismiss, View.OnClickListener clickListener) {

        if (TextUtils.isEmpty(okText)) {
            btnOkView.setVisibility(View.GONE);
        } else {
            btnOkView.setVisibility(View.VISIBLE);
            btnOkView.setText(okText);
            btnOkView.setOnClickListener(view -> {

                // With isDismiss false the dialog stays open, for example so that the callback can
                // check input and keep the dialog up.
                if(isDismiss){
                    dismiss();
                }
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            });
        }

        return this;
    }

    public SelfTipsDialog setCancel(String cancelText, View.OnClickListener clickListener) {

        if (TextUtils.isEmpty(cancelText)) {
            btnCancelView.setVisibility(View.GONE);
        } else {
            btnCancelView.setVisibility(View.VISIBLE);
            btnCancelView.setText(cancelText);
            // Same order as setOk: close first, then run the caller's listener.
            btnCancelView.setOnClickListener(view -> {

                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            });
        }

        return this;
    }

    @Override
    public int getContentLayout() {
        return com.bramelix.yingsi.R.layout.dialog_self_tips;
    }

    /**
     * Does nothing unless both buttons were found in the layout.
     */
    public void setShow(boolean isOkShow, boolean isCancelShow) {
        if(btnOkView == null || btnCancelView == null) {
            return;
        }
        setOkShow(isOkShow);
        setCancelShow(isCancelShow);
    }

    /**
     * Only toggles visibility; the button's text and click handler stay as the last setOk call
     * left them.
     */
    public void setOkShow(boolean isShow) {
        if(btnOkView == null) {
            return;
        }
        if(isShow) {
            btnOkView.setVisibility(View.VISIBLE);
        } else {
            btnOkView.setVisibility(View.GONE);
        }
    }

    public void setCancelShow(boolean isShow) {
        if(btnCancelView == null) {
            return;
        }
        if(isShow) {
            btnCancelView.setVisibility(View.VISIBLE);
        } else {
            btnCancelView.setVisibility(View.GONE);
        }
    }
}
