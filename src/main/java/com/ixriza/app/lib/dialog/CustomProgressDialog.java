/*
 * Progress dialog with an optional message line, built through createDialog, which applies its
 * theme and layout and centers the window. The setMessage overloads look up the message view on
 * first use and hide it when there is no text. Callers can therefore pass null, an empty string or
 * resource id 0.
 */
package com.ixriza.app.lib.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import unnamed.LayoutIds;
import unnamed.StyleIds;
import unnamed.ViewIds;

/**
 * 进度dialog
 */
public class CustomProgressDialog extends XqBaseDialog {
    private TextView mTxvMsg;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public CustomProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static CustomProgressDialog createDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context, StyleIds.CustomProgressDialog);
        dialog.setContentView(LayoutIds.dialog_progress);
        Window dialogWindow = dialog.getWindow();
        if(dialogWindow!=null){
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
        }
        return dialog;
    }

    /**
     * 标题未使用，直接返回自身
     */
    public CustomProgressDialog setTitile(String strTitle) {
        return this;
    }

    public CustomProgressDialog setMessage(String message) {
        // findViewById works only after setContentView, so the dialog needs to come from
        // createDialog rather than a bare constructor.
        if (mTxvMsg == null) {
            mTxvMsg = (TextView) findViewById(ViewIds.id_tv_loadingmsg);
        }
        mTxvMsg.setText(message);

        if (TextUtils.isEmpty(message)) {
            mTxvMsg.setVisibility(View.GONE);
        } else {
            mTxvMsg.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CustomProgressDialog setMessage(int strResId) {
        if (mTxvMsg == null) {
            mTxvMsg = (TextView) findViewById(ViewIds.id_tv_loadingmsg);
        }

        // 0 hides the view but leaves its previous text in place.
        if(strResId==0){
            mTxvMsg.setVisibility(View.GONE);
        }else {
            mTxvMsg.setText(strResId);
            mTxvMsg.setVisibility(View.VISIBLE);
        }
        return this;
    }

}
