/*
 * Shows a centered tip with an upload text and a close icon; the upload tap is handled by
 * whichever listener setOnClickListener last supplied.
 */
package com.bramelix.yingsi.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.bramelix.yingsi.R;

public class UploadPhotoTipsDialog extends BaseCenterDialog {

    private final TextView uploadPhotoTextView;
    private View.OnClickListener listener;

    public UploadPhotoTipsDialog(@NonNull Context context) {
        super(context);
        uploadPhotoTextView = findViewById(R.id.upload_photo_text_view);
        uploadPhotoTextView.setOnClickListener(listener);

        ImageView btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(view -> dismiss());

    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_upload_photo_tips;
    }

    /**
     * Stores the listener and attaches it to the upload text view at once; passing null leaves the
     * view with no click handler.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
        if (uploadPhotoTextView != null) {
            uploadPhotoTextView.setOnClickListener(listener);
        }
    }
}
