/*
 * Fills and clears the view fields of RoomManagerStatTitleItemViewBinder.ViewHolder from an
 * item_room_manager_stat_title row. ButterKnife.bind in that holder's constructor creates this
 * object, and unbind reverses it once.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

/**
 * View 绑定
 */
public class RoomManagerStatTitleItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null value then marks the bindings as cleared.
   */
  public RoomManagerStatTitleItemViewBinder.ViewHolder holder;

  @UiThread
  public RoomManagerStatTitleItemViewBinder$ViewHolder_ViewBinding(RoomManagerStatTitleItemViewBinder.ViewHolder holder,
      View source) {
    this.holder = holder;

    // A missing id, or a view of another type, makes ButterKnife throw when the row is created,
    // with the field name in the message.
    holder.personNumView = Utils.findRequiredViewAsType(source, R.id.person_number, "field 'personNumView'", TextView.class);
    holder.loveValueTotalView = Utils.findRequiredViewAsType(source, R.id.tv_love_value_total, "field 'loveValueTotalView'", TextView.class);
    holder.loveValueYouView = Utils.findRequiredViewAsType(source, R.id.tv_love_value_you, "field 'loveValueYouView'", TextView.class);
    holder.emptyTipView = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'emptyTipView'", TextView.class);
    holder.mThisBlindDateTitleView = Utils.findRequiredViewAsType(source, R.id.tv_room_manager_stat_title, "field 'mThisBlindDateTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManagerStatTitleItemViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so any later unbind call throws.
    this.holder = null;

    holder.personNumView = null;
    holder.loveValueTotalView = null;
    holder.loveValueYouView = null;
    holder.emptyTipView = null;
    holder.mThisBlindDateTitleView = null;
  }
}
