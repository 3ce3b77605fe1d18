/*
 * Fills the view fields of RoomManagerItemViewBinder.ViewHolder from an inflated item_room_manager
 * row, and clears them again. ButterKnife.bind in that holder's constructor pairs with this class
 * by its name, so the constructor runs once for each holder. After that, unbind may be called
 * exactly once.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

/**
 * View 绑定
 */
public class RoomManagerItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets this to null, and a later unbind call uses that null to
   * detect that the bindings are already gone.
   */
  public RoomManagerItemViewBinder.ViewHolder holder;

  @UiThread
  public RoomManagerItemViewBinder$ViewHolder_ViewBinding(RoomManagerItemViewBinder.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup searches source for the id and casts the view to the given class. ButterKnife
    // throws if the view is missing or of another type, and puts the quoted field name in the
    // message. A layout change that drops one of these ids therefore fails when the row is
    // created.
    holder.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatarLayout, "field 'avatarLayout'", AvatarLayout.class);
    holder.nicknameView = Utils.findRequiredViewAsType(source, R.id.item_nickname_view, "field 'nicknameView'", TextView.class);
    holder.userLabelView = Utils.findRequiredViewAsType(source, R.id.item_user_label_view, "field 'userLabelView'", UserLabelTextView.class);
    holder.btnTakeDown = Utils.findRequiredViewAsType(source, R.id.btn_take_down, "field 'btnTakeDown'", TextView.class);
    holder.btnChatDisable = Utils.findRequiredViewAsType(source, R.id.btn_chat_disable, "field 'btnChatDisable'", TextView.class);
    holder.btnKickOut = Utils.findRequiredViewAsType(source, R.id.btn_kick_out, "field 'btnKickOut'", TextView.class);
    holder.userIndexView = Utils.findRequiredViewAsType(source, R.id.item_user_index_view, "field 'userIndexView'", TextView.class);
    holder.mBtnMicrophone = Utils.findRequiredViewAsType(source, R.id.btn_toggle_microphone, "field 'mBtnMicrophone'", FrameLayout.class);
    holder.mBtnMicroponeIcon = Utils.findRequiredViewAsType(source, R.id.btn_microphone_icon, "field 'mBtnMicroponeIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManagerItemViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so any further unbind call throws instead of
    // working on an already cleared holder.
    this.holder = null;

    // Nulls every field the constructor bound. The holder's views must not be used after this.
    holder.avatarLayout = null;
    holder.nicknameView = null;
    holder.userLabelView = null;
    holder.btnTakeDown = null;
    holder.btnChatDisable = null;
    holder.btnKickOut = null;
    holder.userIndexView = null;
    holder.mBtnMicrophone = null;
    holder.mBtnMicroponeIcon = null;
  }
}
