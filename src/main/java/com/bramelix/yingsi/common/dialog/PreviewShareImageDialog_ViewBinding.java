/*
 * Binding class for PreviewShareImageDialog that finds its views in a source view, assigns them to
 * the dialog's public fields and sends clicks on three views to onViewClicked. The constructor
 * throws through the Utils lookups when a required id is absent, with the quoted description in
 * the message. unbind undoes this once: it nulls the dialog fields, detaches the listeners and
 * throws IllegalStateException if called again.
 */
package com.bramelix.yingsi.common.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class PreviewShareImageDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as released.
     */
    public PreviewShareImageDialog target;

    /**
     * The click views are kept here, apart from the dialog fields, so unbind can still detach
     * their listeners after nulling those fields.
     */
    public View previewImageClickView;
    public View shareChangeFaceClickView;
    public View cancelClickView;

    @UiThread
    public PreviewShareImageDialog_ViewBinding(PreviewShareImageDialog target, View source) {
        this.target = target;

        View previewImageView = Utils.findRequiredView(source, R.id.preview_image_view, "field 'previewImageView' and method 'onViewClicked'");
        target.previewImageView = Utils.castView(previewImageView, R.id.preview_image_view, "field 'previewImageView'", SubsamplingScaleImageView.class);
        previewImageClickView = previewImageView;
        // DebouncingOnClickListener drops clicks that follow too closely, so a fast double tap
        // calls onViewClicked once.
        previewImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View shareChangeFaceBtn = Utils.findRequiredView(source, R.id.share_change_face_btn, "field 'shareChangeFaceBtn' and method 'onViewClicked'");
        target.shareChangeFaceBtn = Utils.castView(shareChangeFaceBtn, R.id.share_change_face_btn, "field 'shareChangeFaceBtn'", ImageView.class);
                shareChangeFaceClickView = shareChangeFaceBtn;
        shareChangeFaceBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views are bound as fields only and get no click handling.
        target.shareChangeFaceTextLayout = Utils.findRequiredViewAsType(source, R.id.share_change_face_text_layout, "field 'shareChangeFaceTextLayout'", LinearLayout.class);
        target.textShareTitleView = Utils.findRequiredViewAsType(source, R.id.text_share_title_view, "field 'textShareTitleView'", TextView.class);
        target.textShareDescView = Utils.findRequiredViewAsType(source, R.id.text_share_desc_view, "field 'textShareDescView'", TextView.class);
        // numTextView has no dialog field; it is kept only as cancelClickView for its click.
        View cancelBtn = Utils.findRequiredView(source, R.id.numTextView, "method 'onViewClicked'");
        cancelClickView = cancelBtn;
        cancelBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviewShareImageDialog target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.previewImageView = null;
        target.shareChangeFaceBtn = null;
        target.shareChangeFaceTextLayout = null;
        target.textShareTitleView = null;
        target.textShareDescView = null;

        // Removing the listeners stops the views from holding the dialog through the anonymous
        // listeners.
        previewImageClickView.setOnClickListener(null);
        previewImageClickView = null;
        shareChangeFaceClickView.setOnClickListener(null);
        shareChangeFaceClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
    }
}
