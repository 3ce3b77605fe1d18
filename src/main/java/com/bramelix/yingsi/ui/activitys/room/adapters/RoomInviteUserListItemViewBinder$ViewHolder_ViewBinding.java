/*
 * Connects the seven child views of a RoomInviteUserListItemViewBinder.ViewHolder to their ids.
 * The constructor looks each one up in the row view and writes it to the holder, and unbind
 * releases the holder and sets every one of those fields back to null.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomUserInTextView;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

public class RoomInviteUserListItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public RoomInviteUserListItemViewBinder.ViewHolder target;

  @UiThread
  public RoomInviteUserListItemViewBinder$ViewHolder_ViewBinding(RoomInviteUserListItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatar_layout, "field 'avatarLayout'", AvatarLayout.class);
    target.nicknameView = Utils.findRequiredViewAsType(source, R.id.nickname_view, "field 'nicknameView'", TextView.class);
    // The field is named labelView but the view id is user_label_view; the error text uses the
    // field name.
    target.labelView = Utils.findRequiredViewAsType(source, R.id.user_label_view, "field 'labelView'", UserLabelTextView.class);
    target.btnInviteFree = Utils.findRequiredViewAsType(source, R.id.btn_invite_free, "field 'btnInviteFree'", TextView.class);
    target.btnInviteCost = Utils.findRequiredViewAsType(source, R.id.btn_invite_cost, "field 'btnInviteCost'", TextView.class);
    target.coupleLabel = Utils.findRequiredViewAsType(source, R.id.couple_label, "field 'coupleLabel'", TextView.class);
    // roomUserInState must be a RoomUserInTextView; a plain TextView at that id would fail the
    // type check and throw.
    target.roomUserInState = Utils.findRequiredViewAsType(source, R.id.roomUserInState, "field 'roomUserInState'", RoomUserInTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInviteUserListItemViewBinder.ViewHolder target = this.target;
    // Once cleared, target stays null, so calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarLayout = null;
    target.nicknameView = null;
    target.labelView = null;
    target.btnInviteFree = null;
    target.btnInviteCost = null;
    target.coupleLabel = null;
    target.roomUserInState = null;
  }
}
