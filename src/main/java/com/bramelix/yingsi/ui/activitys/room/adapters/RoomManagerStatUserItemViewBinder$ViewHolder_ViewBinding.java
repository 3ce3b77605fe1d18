/*
 * Fills and clears the view fields of RoomManagerStatUserItemViewBinder.ViewHolder from an
 * item_room_manager_stat_user row. ButterKnife.bind in that holder's constructor creates this
 * object, and unbind then nulls the six fields exactly once.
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

/**
 * View 绑定
 */
public class RoomManagerStatUserItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value makes a repeated unbind throw.
   */
  public RoomManagerStatUserItemViewBinder.ViewHolder holder;

  @UiThread
  public RoomManagerStatUserItemViewBinder$ViewHolder_ViewBinding(RoomManagerStatUserItemViewBinder.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Both rankIcon and rankText are bound, and the item binder shows exactly one of them per row.
    // Each lookup throws if its id is missing or has another type.
    holder.rankIcon = Utils.findRequiredViewAsType(source, R.id.iv_rank_icon, "field 'rankIcon'", ImageView.class);
    holder.rankText = Utils.findRequiredViewAsType(source, R.id.tv_rank_text, "field 'rankText'", TextView.class);
    holder.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatarLayout, "field 'avatarLayout'", AvatarLayout.class);
    holder.nicknameView = Utils.findRequiredViewAsType(source, R.id.room_user_name, "field 'nicknameView'", TextView.class);
    holder.userLabelView = Utils.findRequiredViewAsType(source, R.id.item_user_label_view, "field 'userLabelView'", UserLabelTextView.class);
    holder.loveValueText = Utils.findRequiredViewAsType(source, R.id.tv_love_value, "field 'loveValueText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManagerStatUserItemViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields makes a second unbind throw rather than run again
    // on the same holder.
    this.holder = null;

    holder.rankIcon = null;
    holder.rankText = null;
    holder.avatarLayout = null;
    holder.nicknameView = null;
    holder.userLabelView = null;
    holder.loveValueText = null;
  }
}
