/*
 * Binds the dialog for a user who is up: the avatar, label and nickname, an up count and up time,
 * a down button and a close button. unbind() resets all seven fields. The constructor needs an
 * inflated source view and the UI thread. unbind() may run only once.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

public class BlinddateUserUpDialog_ViewBinding implements Unbinder {
    public BlinddateUserUpDialog dialog;

    @UiThread
    public BlinddateUserUpDialog_ViewBinding(BlinddateUserUpDialog dialog, View source) {
        this.dialog = dialog;

        dialog.mAvatarLayout = Utils.findRequiredViewAsType(source, R.id.mAvatarLayout, "field 'mAvatarLayout'", AvatarLayout.class);
        // The field mLabelTextView reads the id mUserLabelView, so a field rename and a layout id
        // rename are independent and must each be matched here.
        dialog.mLabelTextView = Utils.findRequiredViewAsType(source, R.id.mUserLabelView, "field 'mLabelTextView'", UserLabelTextView.class);
        // Likewise the nickname field is looked up by the id mUpNicknameView, not by its own name.
        dialog.mNicknameView = Utils.findRequiredViewAsType(source, R.id.mUpNicknameView, "field 'mNicknameView'", TextView.class);
        dialog.mUpNumView = Utils.findRequiredViewAsType(source, R.id.mUpNumView, "field 'mUpNumView'", TextView.class);
        dialog.mUpTimeView = Utils.findRequiredViewAsType(source, R.id.mUpTimeView, "field 'mUpTimeView'", TextView.class);

        // The down button is cast to TextView; a missing id or another class throws
        // IllegalStateException naming the field.
        dialog.mBtnDown = Utils.findRequiredViewAsType(source, R.id.mBtnDown, "field 'mBtnDown'", TextView.class);
        // The close button field mBtnClose is bound from the id mBtnCloseView and must be an
        // ImageView.
        dialog.mBtnClose = Utils.findRequiredViewAsType(source, R.id.mBtnCloseView, "field 'mBtnClose'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BlinddateUserUpDialog dialog = this.dialog;
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference makes a second unbind() throw, and the resets below release every
        // view the constructor bound.
        this.dialog = null;

        dialog.mAvatarLayout = null;
        dialog.mLabelTextView = null;
        dialog.mNicknameView = null;
        dialog.mUpNumView = null;
        dialog.mUpTimeView = null;
        dialog.mBtnDown = null;
        dialog.mBtnClose = null;
    }
}
