/*
 * Binds the room user profile dialog's views from one inflated layout. These are condition text,
 * empty-state texts and lists for two sections, add-friend, admin and report buttons, an invite
 * button, a manager area, a guard area, an at-user button, an achievement view, an up-time label,
 * chat and send-gift buttons, and a title bar. The constructor assigns all twenty fields on the UI
 * thread, and unbind() nulls the same twenty. unbind() may run once.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomUserAchievementView;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomUserTitleBar;

/**
 * 房间用户的个人信息列表
 */
public class BlindDateRoomUserInfoDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound, set in the constructor and nulled by the first unbind().
     */
    public BlindDateRoomUserInfoDialog dialog;

    @UiThread
    public BlindDateRoomUserInfoDialog_ViewBinding(BlindDateRoomUserInfoDialog dialog, View source) {
        this.dialog = dialog;

        // Each section pairs an empty-state text with a list. Any missing id or mismatched class
        // among these lookups throws IllegalStateException naming the field.
        dialog.mRequestConditionView = Utils.findRequiredViewAsType(source, R.id.mRequestConditionView, "field 'mRequestConditionView'", TextView.class);
        dialog.mUserDetailEmptyView = Utils.findRequiredViewAsType(source, R.id.mUserDetailEmptyView, "field 'mUserDetailEmptyView'", TextView.class);
        dialog.mBlinddateEmptyView = Utils.findRequiredViewAsType(source, R.id.mBlinddateEmptyView, "field 'mBlinddateEmptyView'", TextView.class);
        // This list is cast only to the plain RecyclerView, while the gift list below must be a
        // CustomRecyclerView, so the two ids accept different widget classes.
        dialog.mBlinddateRecyclerView = Utils.findRequiredViewAsType(source, R.id.mBlinddateRecyclerView, "field 'mBlinddateRecyclerView'", RecyclerView.class);
        dialog.mGiftEmptyView = Utils.findRequiredViewAsType(source, R.id.mGiftEmptyView, "field 'mGiftEmptyView'", TextView.class);
        dialog.mGiftRecyclerView = Utils.findRequiredViewAsType(source, R.id.mGiftRecyclerView, "field 'mGiftRecyclerView'", CustomRecyclerView.class);

        // These three buttons are bound untyped, so any view class in the layout satisfies them.
        dialog.mBtnAddFriendLayout = Utils.findRequiredView(source, R.id.mBtnAddFriendLayout, "field 'mBtnAddFriendLayout'");
        dialog.mBtnAdmin = Utils.findRequiredView(source, R.id.mBtnAdmin, "field 'mBtnAdmin'");
        dialog.mBtnReport = Utils.findRequiredView(source, R.id.mBtnReport, "field 'mBtnReport'");

        dialog.mBtnInviteUp = Utils.findRequiredViewAsType(source, R.id.mBtnInviteUp, "field 'mBtnInviteUp'", TextView.class);

        dialog.mManagerViewLayout = Utils.findRequiredView(source, R.id.mManagerViewLayout, "field 'mManagerViewLayout'");

        // The guard container and guard layout are untyped, while the avatar between them is cast
        // to CustomImageView.
        dialog.mGuardAvatarContainer = Utils.findRequiredView(source, R.id.mGuardAvatarContainer, "field 'mGuardAvatarContainer'");
        // The field is named mGuardAvatar but is looked up by the id mGuardAvatarView, so renaming
        // either side needs this line changed too.
        dialog.mGuardAvatar = Utils.findRequiredViewAsType(source, R.id.mGuardAvatarView, "field 'mGuardAvatar'", CustomImageView.class);
        dialog.mGuardLayout = Utils.findRequiredView(source, R.id.mGuardLayout, "field 'mGuardLayout'");

        dialog.mBtnAtUserView = Utils.findRequiredViewAsType(source, R.id.mBtnAtUserView, "field 'mBtnAtUserView'", TextView.class);
        // The achievement view and the title bar further down are cast to room widget classes, so
        // the layout must use those classes or their subclasses.
        dialog.mAchievementView = Utils.findRequiredViewAsType(source, R.id.mAchievementView, "field 'mAchievementView'", RoomUserAchievementView.class);
        dialog.mTextUpTime = Utils.findRequiredViewAsType(source, R.id.mTextUpTime, "field 'mTextUpTime'", TextView.class);

        // Chat and send-gift are bound as plain views, so their layouts may be any container or
        // widget.
        dialog.mBtnChatLayout = Utils.findRequiredView(source, R.id.mBtnChatLayout, "field 'mBtnChatLayout'");
        dialog.mBtnSendGiftLayout = Utils.findRequiredView(source, R.id.mBtnSendGiftLayout, "field 'mBtnSendGiftLayout'");

        dialog.mUserTitleBar = Utils.findRequiredViewAsType(source, R.id.mUserTitleBar, "field 'mUserTitleBar'", RoomUserTitleBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BlindDateRoomUserInfoDialog dialog = this.dialog;
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With the reference dropped, the null check stops a repeat call, and the grouped resets
        // below mirror the constructor's assignments field for field.
        this.dialog = null;

        dialog.mRequestConditionView = null;
        dialog.mUserDetailEmptyView = null;
        dialog.mBlinddateEmptyView = null;
        dialog.mBlinddateRecyclerView = null;
        dialog.mGiftEmptyView = null;
        dialog.mGiftRecyclerView = null;

        dialog.mBtnAddFriendLayout = null;
        dialog.mBtnAdmin = null;
        dialog.mBtnReport = null;

        dialog.mBtnInviteUp = null;

        dialog.mManagerViewLayout = null;

        dialog.mGuardAvatarContainer = null;
        dialog.mGuardAvatar = null;
        dialog.mGuardLayout = null;

        dialog.mBtnAtUserView = null;
        dialog.mAchievementView = null;
        dialog.mTextUpTime = null;

        dialog.mBtnChatLayout = null;
        dialog.mBtnSendGiftLayout = null;

        dialog.mUserTitleBar = null;
    }
}
