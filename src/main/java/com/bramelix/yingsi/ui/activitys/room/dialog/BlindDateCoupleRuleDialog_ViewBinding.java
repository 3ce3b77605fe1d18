/*
 * Fills the couple rule dialog's fields with its list, root and content layouts and a cancel image
 * button taken from an inflated layout. unbind() nulls all four. The constructor must run on the
 * UI thread, and unbind() may be called once.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;

public class BlindDateCoupleRuleDialog_ViewBinding implements Unbinder {
    public BlindDateCoupleRuleDialog dialog;

    @UiThread
    public BlindDateCoupleRuleDialog_ViewBinding(BlindDateCoupleRuleDialog dialog, View source) {
        this.dialog = dialog;

        // If any id is absent from source, or a typed view has another class, construction throws
        // IllegalStateException naming the field, so every id here must exist in the layout.
        dialog.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", CustomRecyclerView.class);
        dialog.mRootLayout = Utils.findRequiredView(source, R.id.mRootLayout, "field 'mRootLayout'");
        dialog.mContentLayout = Utils.findRequiredView(source, R.id.mContentLayout, "field 'mContentLayout'");
        // Of the four bindings, only the cancel button is cast to ImageView; the root and content
        // views stay untyped.
        dialog.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BlindDateCoupleRuleDialog dialog = this.dialog;
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the back reference first means a repeated unbind() throws instead of clearing
        // nothing.
        this.dialog = null;

        dialog.mRecyclerView = null;
        dialog.mRootLayout = null;
        dialog.mContentLayout = null;
        dialog.btnCancel = null;
    }
}
