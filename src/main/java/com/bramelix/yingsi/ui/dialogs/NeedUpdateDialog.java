/*
 * Builds an update prompt from a DownloadRequest: the version name and update notes fill one
 * scrollable text, and the ignore, cancel and update buttons call sendUserIgnore, sendUserCancel
 * and sendDownloadRequest. The forced flag hides cancel and ignore and keeps the dialog up after
 * the update tap. Back presses and outside taps never close it.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.dialog.BaseBottomDialog;

import unnamed.DownloadRequest;

public class NeedUpdateDialog extends BaseBottomDialog {

    private OnUserClickListener mOnUserClickListener;

    public NeedUpdateDialog(@NonNull Activity context, DownloadRequest downloadInfo, OnUserClickListener onUserClickListener) {
        super(context);

        getWindow().setGravity(Gravity.CENTER);

        TextView titleTv = findViewById(R.id.title);
        TextView contentTv = findViewById(R.id.content);
        TextView ignoreTv = findViewById(R.id.ignore);
        TextView cancelTv = findViewById(R.id.btn_cancel);
        TextView updateTv = findViewById(R.id.update);
        View sepView = findViewById(R.id.separator);

        String version = context.getText(R.string.version) + ": " + downloadInfo.getVersionName();
        // The text is the version line, then two blank lines, then the notes.
        String content = version + "\n\n\n" + downloadInfo.getUpdateContent();

        titleTv.setText(R.string.title_download);
        contentTv.setText(content);
        // Lets long update notes scroll inside the text view instead of stretching the dialog.
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Ignore appears only when the update is optional and ignorable; a forced update hides it
        // even when ignorable is true.
        if (!downloadInfo.isForced() && downloadInfo.isIgnorable()) {
            ignoreTv.setVisibility(View.VISIBLE);
            ignoreTv.setOnClickListener(v -> {
                dismiss();
                sendUserIgnore(downloadInfo);
            });


        } else {
            ignoreTv.setVisibility(View.GONE);
        }
        // The cancel tap does not dismiss here; closing is left to sendUserCancel.
        cancelTv.setOnClickListener(v -> {
            sendUserCancel();
        });
        // A forced update leaves only the update button, with no separator beside it.
        if (downloadInfo.isForced()) {
            cancelTv.setVisibility(View.GONE);
            sepView.setVisibility(View.GONE);
        } else {
            cancelTv.setVisibility(View.VISIBLE);
            sepView.setVisibility(View.VISIBLE);
        }
        updateTv.setOnClickListener(v -> {
            // For a forced update the dialog stays open after the tap, so the user cannot get past
            // the prompt.
            if (!downloadInfo.isForced()) {
                dismiss();
            }
            sendDownloadRequest(downloadInfo);
        });

        // With both off, the buttons are the only way out of the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 点击升级
     */
    public void sendDownloadRequest(DownloadRequest downloadInfo) {
        throw null;
    }

    /**
     * 点击取消升级
     */
    public void sendUserCancel() {
        throw null;
    }

    /**
     * 点击忽略此版本
     */
    public void sendUserIgnore(DownloadRequest downloadInfo) {
        throw null;
    }


    @Override
    public int getContentLayout() {
        return R.layout.dialog_update;
    }


    public interface OnUserClickListener {
    }

}
