/*
 * Builds a centered, non-cancelable dialog that shows a version name and update notes. It passes
 * the user's choice to a VersionUpdateListener: ignore, update with the given APK URL, or cancel.
 * A forced request hides every way out except the update button and keeps the dialog open after
 * update is tapped.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.common.dialog.BaseBottomDialog;
import com.ss.bytertc.R;

import unnamed.DownloadRequest;
import unnamed.VersionUpdateListener;

public class VersionUpdateInfoDialog extends BaseBottomDialog {

    public VersionUpdateInfoDialog(@NonNull Activity context, VersionUpdateListener listener, DownloadRequest request, String apkUrl) {
        super(context);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        TextView titleView = findViewById(R.id.title);
        TextView contentView = findViewById(R.id.content);
        TextView cancelView = findViewById(R.id.options_top_cancel_view);
        TextView updateView = findViewById(R.id.update_btn);
        View lineView2 = findViewById(R.id.v_line_2);

        // The text is the version label, ": ", the version name, three newlines, then the update
        // notes; for version "2.1.0" the text reads "<label>: 2.1.0", two blank lines, then the
        // notes.
        StringBuilder builder = new StringBuilder();
        builder.append(context.getText(R.string.version_label));
        builder.append(": ");
        builder.append(request.getVersionName());
        builder.append("\n");
        builder.append("\n");
        builder.append("\n");

        builder.append(request.getUpdateContent());

        titleView.setText(R.string.version_update_title);
        contentView.setText(builder.toString());

        // Lets the TextView scroll its own text, so long notes stay readable without a ScrollView.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());


        // The ignore button appears only when the request is both not forced and ignorable; a
        // forced request hides it even if it is marked ignorable.
        if (!request.isForced() && request.isIgnorable()) {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setOnClickListener((view -> {
                dismiss();
                listener.onIgnore(request);
            }));
        } else {
            cancelView.setVisibility(View.GONE);
        }

        updateView.setOnClickListener((view -> {
            // 开始下载
            if (!request.isForced()) {
                dismiss();
            }
            listener.onUpdate(apkUrl);
        }));

        findViewById(R.id.close_task).setOnClickListener(view -> {
            listener.onCancel();
            dismiss();
        });

        // For a forced update the close button and its divider line are hidden together, leaving
        // update as the only action.
        if (request.isForced()) {
            findViewById(R.id.close_task).setVisibility(View.GONE);
            lineView2.setVisibility(View.GONE);
        } else {
            findViewById(R.id.close_task).setVisibility(View.VISIBLE);
            lineView2.setVisibility(View.VISIBLE);
        }

        // Back press and outside touches never dismiss the dialog, so it closes only through its
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_version_update_info;
    }
}
