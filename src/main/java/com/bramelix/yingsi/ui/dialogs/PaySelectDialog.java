/*
 * Centred dialog with two payment buttons. Each tap dismisses the dialog and reports a numeric
 * type to the listener: 4 for the WeChat button and 3 for the Alipay button.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.dialog.BaseCenterDialog;

import unnamed.ViewClickListener;

public class PaySelectDialog extends BaseCenterDialog {

    /**
     * Called without a null check, so callers must pass a listener.
     */
    private final OnPaySelectListener mOnPaySelectListener;

    public PaySelectDialog(@NonNull Context context, OnPaySelectListener onPaySelectListener) {
        super(context);

        mOnPaySelectListener = onPaySelectListener;

        findViewById(R.id.btn_wechat).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The dialog closes before the callback, so the listener can open another screen
                // or dialog right away.
                dismiss();

                mOnPaySelectListener.onPaySelect(4);
            }
        });
        findViewById(R.id.btn_alipay).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();

                mOnPaySelectListener.onPaySelect(3);
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_pay_select;
    }


    public interface OnPaySelectListener {
        void onPaySelect(int type);
    }
}
