/*
 * Progress dialog whose content is the dialog_progress layout. createDialog builds it with the
 * CustomProgressDialog style and centres its window, and setMessage fills in the message TextView
 * afterwards.
 */
package com.bramelix.yingsi.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixriza.xgq.R;

public class CustomProgressDialog extends XqBaseDialog {

	private TextView mTxvMsg;

	public CustomProgressDialog(Context context) {
		super(context);
	}

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static CustomProgressDialog createDialog(Context context) {
		CustomProgressDialog customProgressDialog = new CustomProgressDialog(
				context, R.style.CustomProgressDialog);
		customProgressDialog.setContentView(R.layout.dialog_progress);
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return customProgressDialog;
	}

	public CustomProgressDialog setTitile(String strTitle) {
		return this;
	}

	public CustomProgressDialog setMessage(String strMessage) {
		// The TextView is looked up lazily and cached, so setMessage needs the content view to be
		// set first, as createDialog does.
		if (null == mTxvMsg) {
			mTxvMsg = (TextView) findViewById(R.id.id_tv_loadingmsg);
		}
		mTxvMsg.setText(strMessage);
		// An empty message hides the view instead of leaving a blank line.
		if (TextUtils.isEmpty(strMessage)) {
			mTxvMsg.setVisibility(View.GONE);
		} else {
			mTxvMsg.setVisibility(View.VISIBLE);
		}
		return this;
	}

}
