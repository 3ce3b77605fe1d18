/*
 * Wires the row views of a contribution-record ViewHolder from an inflated item layout and clears
 * them again. The constructor looks up four views by id and stores them in the holder's public
 * fields. unbind nulls those fields and drops the holder reference, so each binding can be unbound
 * only once.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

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

public class RoomContributionRecordItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the same holder. Set to null on the first unbind, which is how a
   * second call is detected.
   */
  public RoomContributionRecordItemViewBinder.ViewHolder holder;

  @UiThread
  public RoomContributionRecordItemViewBinder$ViewHolder_ViewBinding(
      RoomContributionRecordItemViewBinder.ViewHolder holder, View source) {
    this.holder = holder;
    // Each lookup throws an exception naming the field if source has no view with that id or the
    // view is of another type.
    holder.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarLayout'", AvatarLayout.class);
    holder.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", NicknameSexView.class);
    holder.labelTextView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelTextView'", UserLabelTextView.class);
    holder.roseNumView = Utils.findRequiredViewAsType(source, R.id.rose_num, "field 'roseNumView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomContributionRecordItemViewBinder.ViewHolder holder = this.holder;
    // A second unbind throws here instead of silently doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;
    holder.avatarLayout = null;
    holder.nickname = null;
    holder.labelTextView = null;
    holder.roseNumView = null;
  }
}
