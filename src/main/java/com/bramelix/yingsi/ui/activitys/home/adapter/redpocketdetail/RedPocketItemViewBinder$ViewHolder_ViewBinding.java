/*
 * Butter Knife binding for RedPocketItemViewBinder$ViewHolder: the constructor finds five views by
 * ID under the source view and stores them in the holder's avatar, nickname, money, bestIcon and
 * voteNum fields. unbind nulls the same five fields and releases the holder reference.
 */
package com.bramelix.yingsi.ui.activitys.home.adapter.redpocketdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.ui.widget.NickNameTextView;
import com.ixriza.xgq.R;

public class RedPocketItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public RedPocketItemViewBinder$ViewHolder viewHolder;

  @UiThread
  public RedPocketItemViewBinder$ViewHolder_ViewBinding(RedPocketItemViewBinder$ViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;

    // Each lookup also checks the view class: CustomImageView, NickNameTextView, TextView,
    // ImageView and TextView in turn. A missing view or wrong type makes findRequiredViewAsType
    // throw.
    viewHolder.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CustomImageView.class);
    viewHolder.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", NickNameTextView.class);
    viewHolder.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    viewHolder.bestIcon = Utils.findRequiredViewAsType(source, R.id.best_icon, "field 'bestIcon'", ImageView.class);
    viewHolder.voteNum = Utils.findRequiredViewAsType(source, R.id.vote_num, "field 'voteNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPocketItemViewBinder$ViewHolder viewHolder = this.viewHolder;
    // Calling unbind a second time throws, because viewHolder was cleared by the first call.
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    viewHolder.avatar = null;
    viewHolder.nickname = null;
    viewHolder.money = null;
    viewHolder.bestIcon = null;
    viewHolder.voteNum = null;
  }
}
