/*
 * Offers a centered confirm dialog that callers fill through chained setters, each of which
 * returns the dialog. The title, the content and the two buttons are hidden whenever their text is
 * null or empty, so a caller sets only what it wants shown. A button tap dismisses the dialog
 * before the caller's listener runs, and that listener may be null.
 */
package com.bramelix.yingsi.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ss.bytertc.R;

public class CommonNewDialog extends BaseCenterDialog {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView btnOkView;
    private final TextView btnCancelView;

    public CommonNewDialog(@NonNull Context context) {
        super(context);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        btnOkView = findViewById(R.id.btn_ok);
        btnCancelView = findViewById(R.id.btn_cancel);
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_common_new;
    }

    /**
     * With empty text the button is hidden and any earlier click handler is left as it was.
     * Otherwise the wrapping handler always dismisses the dialog, then forwards the clicked view.
     */
    public CommonNewDialog setCancel(String content, View.OnClickListener listener) {
        if (TextUtils.isEmpty(content)) {
            btnCancelView.setVisibility(View.GONE);
        } else {
            btnCancelView.setVisibility(View.VISIBLE);
            btnCancelView.setText(content);
            btnCancelView.setOnClickListener(view -> {
                dismiss();

                if (listener != null) {
                    listener.onClick(view);
                }
            });
        }
        return this;
    }

    /**
     * Only toggles visibility, keeping the button's last text and handler, so setCancelShow(true)
     * after setCancel("") shows the button again with whatever it held before.
     */
    public void setCancelShow(boolean isShow){
        if(btnCancelView == null){
            return;
        }
        if (isShow) {
            btnCancelView.setVisibility(View.VISIBLE);
        } else {
            btnCancelView.setVisibility(View.GONE);
        }
    }

    public CommonNewDialog setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
        return this;
    }

    /**
     * Same rules as setCancel: for example, setOk("OK", null) shows the button, and a tap just
     * closes the dialog.
     */
    public CommonNewDialog setOk(String content, View.OnClickListener listener) {
        if (TextUtils.isEmpty(content)) {
            btnOkView.setVisibility(View.GONE);
        } else {
            btnOkView.setVisibility(View.VISIBLE);
            btnOkView.setText(content);
            btnOkView.setOnClickListener(view -> {
                dismiss();
                if (listener != null) {
                    listener.onClick(view);
                }
            });
        }
        return this;
    }

    /**
     * Visibility-only counterpart of setCancelShow for the ok button.
     */
    public void setOkShow(boolean isShow){
        if(btnOkView == null){
            return;
        }
        if (isShow) {
            btnOkView.setVisibility(View.VISIBLE);
        } else {
            btnOkView.setVisibility(View.GONE);
        }
    }

    public CommonNewDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        return this;
    }
}
