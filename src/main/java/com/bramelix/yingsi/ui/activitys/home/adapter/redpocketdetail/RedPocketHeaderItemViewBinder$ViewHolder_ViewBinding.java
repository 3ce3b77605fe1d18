/*
 * Butter Knife binding for RedPocketHeaderItemViewBinder$ViewHolder: the constructor looks up four
 * views by ID under the source view and writes them into the holder's avatar, userTaskText,
 * pocketText and amountText fields. unbind clears those four fields and drops the holder
 * reference.
 */
package com.bramelix.yingsi.ui.activitys.home.adapter.redpocketdetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.ixriza.xgq.R;

public class RedPocketHeaderItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public RedPocketHeaderItemViewBinder$ViewHolder viewHolder;

  @UiThread
  public RedPocketHeaderItemViewBinder$ViewHolder_ViewBinding(RedPocketHeaderItemViewBinder$ViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;

    // The avatar must be a CustomRoundedImageView; the three text views must be TextViews. A
    // missing view or a mismatched type makes findRequiredViewAsType throw.
    viewHolder.avatar = Utils.findRequiredViewAsType(source, R.id.user_avatar_view, "field 'avatar'", CustomRoundedImageView.class);
    viewHolder.userTaskText = Utils.findRequiredViewAsType(source, R.id.who_task_ys_view, "field 'userTaskText'", TextView.class);
    viewHolder.pocketText = Utils.findRequiredViewAsType(source, R.id.number_red_pocket_receive_view, "field 'pocketText'", TextView.class);
    viewHolder.amountText = Utils.findRequiredViewAsType(source, R.id.task_ys_amount_view, "field 'amountText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPocketHeaderItemViewBinder$ViewHolder viewHolder = this.viewHolder;
    // A repeated unbind throws, because the holder reference was cleared by the first call.
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    viewHolder.avatar = null;
    viewHolder.userTaskText = null;
    viewHolder.pocketText = null;
    viewHolder.amountText = null;
  }
}
