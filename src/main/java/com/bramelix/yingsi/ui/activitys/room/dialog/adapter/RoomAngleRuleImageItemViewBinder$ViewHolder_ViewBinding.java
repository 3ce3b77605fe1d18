/*
 * Binds and clears the image view and the gift-text view of a RoomAngleRuleImageItemViewBinder
 * row. ButterKnife.bind in the holder constructor runs the constructor here.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.RoomCoupleRuleImageView;

public class RoomAngleRuleImageItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public RoomAngleRuleImageItemViewBinder.ViewHolder target;

  @UiThread
  public RoomAngleRuleImageItemViewBinder$ViewHolder_ViewBinding(
      RoomAngleRuleImageItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", RoomCoupleRuleImageView.class);
    // giftDetailText is found by R.id.angle_gift_text, not by gift_detail_text as in the
    // couple-rule row, so the two layouts cannot share this binding.
    target.giftDetailText = Utils.findRequiredViewAsType(source, R.id.angle_gift_text, "field 'giftDetailText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomAngleRuleImageItemViewBinder.ViewHolder target = this.target;
    // A second unbind throws because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.giftDetailText = null;
  }
}
