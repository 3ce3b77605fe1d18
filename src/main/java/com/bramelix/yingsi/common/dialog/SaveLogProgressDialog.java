/*
 * Shows a centered progress dialog that displays a text message and forwards progress, result and
 * reset calls to a FreshDownloadView. The views exist only after onCreate, so each forwarding
 * method does nothing before then. A message set earlier is kept and applied when the layout is
 * created.
 */
package com.bramelix.yingsi.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.FreshDownloadView;

public class SaveLogProgressDialog extends Dialog {

    private FreshDownloadView mFreshDownloadView;
    private TextView mTxvMsg;
    /**
     * Holds the latest message so that one set before onCreate still reaches the text view.
     */
    private String mStrMessage;

    public SaveLogProgressDialog(Context context){
        super(context, R.style.ProgressDialogTheme);
    }

    public SaveLogProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dim amount of zero leaves the content behind the dialog undimmed.
        if (getWindow() != null)
            getWindow().setDimAmount(0f);
        setContentView(R.layout.dialog_save_log_progress);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        mFreshDownloadView = findViewById(R.id.fresh_download_view);
        mTxvMsg = findViewById(R.id.id_tv_loadingmsg);
        if (TextUtils.isEmpty(mStrMessage) == false) {
            mTxvMsg.setText(mStrMessage);
        }
    }


    public void reset(){
        if (mFreshDownloadView != null) {
            mFreshDownloadView.reset();
        }
    }
    public void setMessage(String strText){
        mStrMessage = strText;
        if (mTxvMsg != null) {
            mTxvMsg.setText(strText);
        }
    }
    /**
     * There are two overloads: an int argument such as 50 picks setProgress(int), and a float such
     * as 0.5f picks this one. Each maps to the matching upDateProgress overload.
     */
    public void setProgress(float nProgress){
        if (mFreshDownloadView != null) {
            mFreshDownloadView.upDateProgress(nProgress);
        }
    }
    public void setProgress(int nPercent){
        if (mFreshDownloadView != null) {
            mFreshDownloadView.upDateProgress(nPercent);
        }
    }

    public void showDownloadError(){
        if (mFreshDownloadView != null) {
            mFreshDownloadView.showDownloadError();
        }
    }

    public void showDownloadOk() {
        if (mFreshDownloadView != null) {
            mFreshDownloadView.showDownloadOk();
        }
    }

    /**
     * Reports the view's own using state, and false while the view has not been created yet.
     */
    public boolean using(){
        if (mFreshDownloadView != null) {
            return mFreshDownloadView.using();
        }
        return false;
    }
}
