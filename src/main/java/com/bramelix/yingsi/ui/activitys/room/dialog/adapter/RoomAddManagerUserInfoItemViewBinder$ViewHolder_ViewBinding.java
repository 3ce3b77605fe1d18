/*
 * Connects the avatar, nickname, label and add-button views of a manager-candidate row to
 * RoomAddManagerUserInfoItemViewBinder.ViewHolder. ButterKnife.bind in the holder constructor runs
 * this, and unbind clears the fields again.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.NicknameSexView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

public class RoomAddManagerUserInfoItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public RoomAddManagerUserInfoItemViewBinder.ViewHolder target;

  @UiThread
  public RoomAddManagerUserInfoItemViewBinder$ViewHolder_ViewBinding(
      RoomAddManagerUserInfoItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field name when the id is missing
    // from the layout or its view has the wrong type.
    target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatar_layout, "field 'avatarLayout'", AvatarLayout.class);
    target.nicknameView = Utils.findRequiredViewAsType(source, R.id.nickname_view, "field 'nicknameView'", NicknameSexView.class);
    target.userLabelView = Utils.findRequiredViewAsType(source, R.id.user_label_view, "field 'userLabelView'", UserLabelTextView.class);
    target.btnAddManager = Utils.findRequiredViewAsType(source, R.id.btn_add_manager, "field 'btnAddManager'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomAddManagerUserInfoItemViewBinder.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarLayout = null;
    target.nicknameView = null;
    target.userLabelView = null;
    target.btnAddManager = null;
  }
}
