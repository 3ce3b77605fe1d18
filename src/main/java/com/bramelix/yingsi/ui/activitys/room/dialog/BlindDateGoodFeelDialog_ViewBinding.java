/*
 * Binds the interaction dialog's views: the user's avatar, nickname and label, the good-feel and
 * add-friend buttons with their texts, and a guard rank area with an avatar and a tip. The
 * constructor assigns all ten fields from one source view on the UI thread, and unbind() resets
 * the same ten to null. A second unbind() throws instead of repeating the cleanup.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

/**
 * 互动(加好感、加好友)
 */
public class BlindDateGoodFeelDialog_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields are bound; it becomes null after unbind(), which is how a repeated
     * call is detected.
     */
    public BlindDateGoodFeelDialog dialog;

    @UiThread
    public BlindDateGoodFeelDialog_ViewBinding(BlindDateGoodFeelDialog dialog, View source) {
        this.dialog = dialog;

        // A lookup whose id is missing, or whose view has the wrong class, throws
        // IllegalStateException naming the field, so the dialog is never left partly bound and
        // silently usable.
        dialog.mAvatarLayout = Utils.findRequiredViewAsType(source, R.id.mAvatarLayout, "field 'mAvatarLayout'", AvatarLayout.class);
        dialog.mNicknameView = Utils.findRequiredViewAsType(source, R.id.mNicknameView, "field 'mNicknameView'", TextView.class);
        dialog.mUserLabelView = Utils.findRequiredViewAsType(source, R.id.mUserLabelView, "field 'mUserLabelView'", UserLabelTextView.class);

        // Both buttons are bound untyped, so the layout may use any view class for them, while
        // their labels below are cast to TextView.
        dialog.mBtnGoodFeel = Utils.findRequiredView(source, R.id.mBtnGoodFeel, "field 'mBtnGoodFeel'");
        dialog.mBtnAddFriend = Utils.findRequiredView(source, R.id.mBtnAddFriend, "field 'mBtnAddFriend'");

        dialog.mShowGoodFeelTextView = Utils.findRequiredViewAsType(source, R.id.mShowGoodFeelTextView, "field 'mShowGoodFeelTextView'", TextView.class);
        dialog.mAddFriendTextView = Utils.findRequiredViewAsType(source, R.id.mAddFriendTextView, "field 'mAddFriendTextView'", TextView.class);

        // The guard rank container is bound untyped, while the avatar inside it is cast to
        // CustomImageView.
        dialog.mUserGuardRankView = Utils.findRequiredView(source, R.id.mUserGuardRankView, "field 'mUserGuardRankView'");
        dialog.mGuardAvatarView = Utils.findRequiredViewAsType(source, R.id.mGuardAvatarView, "field 'mGuardAvatarView'", CustomImageView.class);
        dialog.mTipTextView = Utils.findRequiredViewAsType(source, R.id.mTipTextView, "field 'mTipTextView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BlindDateGoodFeelDialog dialog = this.dialog;
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Once the reference is dropped, the ten field resets below free the dialog's hold on the
        // views.
        this.dialog = null;

        dialog.mAvatarLayout = null;
        dialog.mNicknameView = null;
        dialog.mUserLabelView = null;
        dialog.mBtnGoodFeel = null;
        dialog.mBtnAddFriend = null;
        dialog.mShowGoodFeelTextView = null;
        dialog.mAddFriendTextView = null;
        dialog.mUserGuardRankView = null;
        dialog.mGuardAvatarView = null;
        dialog.mTipTextView = null;
    }
}
