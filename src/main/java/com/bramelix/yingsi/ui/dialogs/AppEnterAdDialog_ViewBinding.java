/*
 * Binds an AppEnterAdDialog to its layout with ButterKnife by filling two view fields in the
 * constructor and clearing them in unbind(), with no click handling. A second unbind() throws
 * IllegalStateException because target is already null.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;

public class AppEnterAdDialog_ViewBinding implements Unbinder {
    public AppEnterAdDialog target;

    @UiThread
    public AppEnterAdDialog_ViewBinding(AppEnterAdDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the found view is not a
        // CustomImageView, naming the field in the message.
        target.mAdImageView = Utils.findRequiredViewAsType(source, R.id.ad_chat_anim_image_view, "field 'mAdImageView'", CustomImageView.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_at_user, "field 'mBtnCancel'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppEnterAdDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAdImageView = null;
        target.mBtnCancel = null;
    }
}
