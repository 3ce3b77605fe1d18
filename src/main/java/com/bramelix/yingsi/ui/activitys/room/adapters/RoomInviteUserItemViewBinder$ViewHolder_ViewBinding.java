/*
 * Holds the view bindings of a RoomInviteUserItemViewBinder.ViewHolder. The constructor finds four
 * required child views by id in the row and assigns them to the holder, and unbind drops the
 * holder and nulls the same four fields.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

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

public class RoomInviteUserItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public RoomInviteUserItemViewBinder.ViewHolder target;

  @UiThread
  public RoomInviteUserItemViewBinder$ViewHolder_ViewBinding(RoomInviteUserItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error names
    // the field.
    target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatar_layout, "field 'avatarLayout'", AvatarLayout.class);
    target.nicknameView = Utils.findRequiredViewAsType(source, R.id.nickname_view, "field 'nicknameView'", TextView.class);
    target.userLabelView = Utils.findRequiredViewAsType(source, R.id.user_label_view, "field 'userLabelView'", UserLabelTextView.class);
    target.selectIcon = Utils.findRequiredViewAsType(source, R.id.select_icon, "field 'selectIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInviteUserItemViewBinder.ViewHolder target = this.target;
    // Throws on a repeated unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarLayout = null;
    target.nicknameView = null;
    target.userLabelView = null;
    target.selectIcon = null;
  }
}
