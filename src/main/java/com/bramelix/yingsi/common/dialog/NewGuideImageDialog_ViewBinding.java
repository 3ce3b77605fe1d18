/*
 * Binds the guide dialog's image, tips layout, tips text and close button from a source view into
 * NewGuideImageDialog's fields. Clicks on the image, the close button and the root layout all go
 * to the dialog's single onViewClicked, which tells them apart by id. unbind nulls the dialog's
 * view fields and removes the three click listeners. It throws if called again.
 */
package com.bramelix.yingsi.common.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixriza.xgq.R;

public class NewGuideImageDialog_ViewBinding implements Unbinder {
    public NewGuideImageDialog target;

    /**
     * Kept for unbind; the root layout has no field in the dialog, so this is the only reference
     * through which its listener can be removed.
     */
    public View previewImageClickView, dCloseDialogBtnView, previewRootLayoutView;

    @UiThread
    public NewGuideImageDialog_ViewBinding(final NewGuideImageDialog target, View source) {
        this.target = target;

        // The image view gets a click listener as well as a field, so taps on it reach
        // onViewClicked, which ignores them.
        View view = Utils.findRequiredView(source, R.id.preview_image_view, "field 'previewImageView' and method 'onViewClicked'");
        target.previewImageView = Utils.castView(view, R.id.preview_image_view, "field 'previewImageView'", ImageView.class);
        this.previewImageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dNewGuideTipsLayout = Utils.findRequiredViewAsType(source, R.id.d_new_guide_tips_layout, "field 'dNewGuideTipsLayout'", FrameLayout.class);
        target.dNewGuideTipsTextView = Utils.findRequiredViewAsType(source, R.id.d_new_guide_tips_text_view, "field 'dNewGuideTipsTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.d_close_dialog_btn, "field 'dCloseDialogBtn' and method 'onViewClicked'");
        target.dCloseDialogBtn = Utils.castView(view, R.id.d_close_dialog_btn, "field 'dCloseDialogBtn'", ImageView.class);
        this.dCloseDialogBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The root layout is bound only for its click, with no field assigned on the dialog.
        view = Utils.findRequiredView(source, R.id.preview_root_layout, "method 'onViewClicked'");
        this.previewRootLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewGuideImageDialog target = this.target;
        // NewGuideImageDialog.dismiss clears its Unbinder reference after the first call, which
        // keeps this exception from firing when dismiss runs again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.previewImageView = null;
        target.dNewGuideTipsLayout = null;
        target.dNewGuideTipsTextView = null;
        target.dCloseDialogBtn = null;

        // Listeners are removed through the saved views because the dialog's fields were nulled
        // just above.
        previewImageClickView.setOnClickListener(null);
        previewImageClickView = null;
        dCloseDialogBtnView.setOnClickListener(null);
        dCloseDialogBtnView = null;
        previewRootLayoutView.setOnClickListener(null);
        previewRootLayoutView = null;
    }
}
