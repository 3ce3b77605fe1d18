/*
 * Binds twelve views of a RoomUserDetailInfoDialog from its layout by id. These cover an avatar, a
 * nickname, a label, signature and condition texts, a tag flow layout, two lists with their own
 * TextViews, and an invite button. Every lookup goes through a typed required find, so a missing
 * id or an incompatible class throws IllegalStateException while the dialog is being bound. unbind
 * clears all twelve fields and the dialog reference, and it throws if called again.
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
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;
import com.bramelix.yingsi.ui.widget.UserNicknameTextView;
import com.nex3z.flowlayout.FlowLayout;

public class RoomUserDetailInfoDialog_ViewBinding implements Unbinder {
  public RoomUserDetailInfoDialog target;

  @UiThread
  public RoomUserDetailInfoDialog_ViewBinding(RoomUserDetailInfoDialog target, View source) {
    this.target = target;

    // The avatar, nickname and label views must be compatible with the project's AvatarLayout,
    // UserNicknameTextView and UserLabelTextView classes, or the cast fails here.
    target.mAvatarLayout = Utils.findRequiredViewAsType(source, R.id.user_detail_head_icon, "field 'mAvatarLayout'", AvatarLayout.class);
    target.mNicknameTextView = Utils.findRequiredViewAsType(source, R.id.user_detail_name_text, "field 'mNicknameTextView'", UserNicknameTextView.class);
    target.mLabelTextView = Utils.findRequiredViewAsType(source, R.id.user_detail_name_text_describe, "field 'mLabelTextView'", UserLabelTextView.class);
    target.mSignatureView = Utils.findRequiredViewAsType(source, R.id.user_detail_signature_text, "field 'mSignatureView'", TextView.class);
    target.mRequestConditionView = Utils.findRequiredViewAsType(source, R.id.user_detail_request_condition_text, "field 'mRequestConditionView'", TextView.class);
    target.mUserDetailEmptyView = Utils.findRequiredViewAsType(source, R.id.user_detail_not_info_text, "field 'mUserDetailEmptyView'", TextView.class);
    // The tags container is a FlowLayout from the com.nex3z.flowlayout library, so the layout must
    // declare that class at this id.
    target.mUserDetailTags = Utils.findRequiredViewAsType(source, R.id.user_detail_flow_layout, "field 'mUserDetailTags'", FlowLayout.class);
    target.mBlinddateEmptyView = Utils.findRequiredViewAsType(source, R.id.user_blinddate_not_more_text, "field 'mBlinddateEmptyView'", TextView.class);
    // This list is cast only to the base RecyclerView, while the gift list below needs
    // CustomRecyclerView; the layout may use a different list class for each.
    target.mBlinddateRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_blinddate_recyclerview, "field 'mBlinddateRecyclerView'", RecyclerView.class);
    target.mGiftEmptyView = Utils.findRequiredViewAsType(source, R.id.user_gift_not_more_text, "field 'mGiftEmptyView'", TextView.class);
    target.mGiftRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_gift_recyclerview, "field 'mGiftRecyclerView'", CustomRecyclerView.class);
    target.mBtnInviteUp = Utils.findRequiredViewAsType(source, R.id.btn_invite_up, "field 'mBtnInviteUp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The dialog is read into a local first, so the field can be nulled before the twelve view
    // fields are cleared.
    RoomUserDetailInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields set in the constructor are cleared here; a field added to the constructor
    // needs its matching line here too.
    target.mAvatarLayout = null;
    target.mNicknameTextView = null;
    target.mLabelTextView = null;
    target.mSignatureView = null;
    target.mRequestConditionView = null;
    target.mUserDetailEmptyView = null;
    target.mUserDetailTags = null;
    target.mBlinddateEmptyView = null;
    target.mBlinddateRecyclerView = null;
    target.mGiftEmptyView = null;
    target.mGiftRecyclerView = null;
    target.mBtnInviteUp = null;
  }
}
