/*
 * Builds a centered dialog from a server-described HttpWindow. The constructor copies the title,
 * the body and up to two buttons into the layout, and hides each part whose data is empty or
 * absent. A button tap closes the dialog first, then opens the button's link, if it has one, on a
 * currently tracked activity. With no link or no activity, the tap only closes the dialog.
 */
package com.bramelix.yingsi.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.ActivityTracker;
import com.ss.bytertc.R;
import com.ixriza.app.lib.http.bo.HttpWindow;
import com.ixriza.app.lib.http.bo.HttpWindowButton;

import unnamed.AppLinkHelper;

public class CommonHttpDialog extends BaseCenterDialog {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView btnOkView;
    private final TextView btnCancelView;

    public CommonHttpDialog(@NonNull Context context, HttpWindow window) {
        super(context);

        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        btnOkView = findViewById(R.id.btn_ok);
        btnCancelView = findViewById(R.id.btn_cancel);

        // An empty or null title collapses the view with GONE, so it takes no space in the dialog.
        if (TextUtils.isEmpty(window.getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(window.getTitle());
        }

        String content = window.getBody();
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }

        HttpWindowButton okButton = window.getSuccess();
        if (okButton != null) {
            btnOkView.setVisibility(View.VISIBLE);
            btnOkView.setText(okButton.getText());
            btnOkView.setOnClickListener(view -> {
                // Dismissing first also unregisters the dialog from the EventBus through
                // BaseCenterDialog before any new screen is opened.
                dismiss();

                // The link is read at tap time from the captured button object; the ok path asks
                // ActivityTracker.ActivityStack for its top activity.
                String link = okButton.getUrl();
                Activity activity = ActivityTracker.ActivityStack.topActivity();
                if (!TextUtils.isEmpty(link) && activity != null) {
                    AppLinkHelper.openLink(activity, link);
                }
            });
        } else {
            btnOkView.setVisibility(View.GONE);
        }

        HttpWindowButton cancelButton = window.getCancel();
        if (cancelButton != null) {
            btnCancelView.setVisibility(View.VISIBLE);
            btnCancelView.setText(cancelButton.getText());
            btnCancelView.setOnClickListener(view -> {
                dismiss();

                // The cancel path asks ActivityTracker.currentActivity instead; both paths skip
                // openLink when the link is empty or no activity is returned.
                String link = cancelButton.getUrl();
                Activity activity = ActivityTracker.currentActivity();
                if (!TextUtils.isEmpty(link) && activity != null) {
                    AppLinkHelper.openLink(activity, link);
                }
            });
        } else {
            btnCancelView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_common_http;
    }
}
