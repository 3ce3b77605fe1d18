/*
 * Binds the eight views of a backpack gift row into DialogBackpackItemViewBinder.ViewHolder fields
 * by resource id, and clears each field on unbind so the holder drops its references to the row's
 * views.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.ui.widget.GiftLabelImageView;

public class DialogBackpackItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public DialogBackpackItemViewBinder.ViewHolder target;

  @UiThread
  public DialogBackpackItemViewBinder$ViewHolder_ViewBinding(
      DialogBackpackItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view whose class does not match the requested
    // type, makes the binding fail with an error naming the quoted field.
    target.giftIcon = Utils.findRequiredViewAsType(source, R.id.gift_icon, "field 'giftIcon'", CustomImageView.class);
    target.giftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'giftName'", TextView.class);
    target.giftRoseNum = Utils.findRequiredViewAsType(source, R.id.gift_rose_num, "field 'giftRoseNum'", TextView.class);
    target.giftLabel1 = Utils.findRequiredViewAsType(source, R.id.gift_label1, "field 'giftLabel1'", GiftLabelImageView.class);
    target.giftLabel2 = Utils.findRequiredViewAsType(source, R.id.gift_label2, "field 'giftLabel2'", GiftLabelImageView.class);
    // The count layout is kept as a plain View; only its child count text is typed.
    target.mGiftCountLayout = Utils.findRequiredView(source, R.id.gift_count_layout, "field 'mGiftCountLayout'");
    target.mGiftCountText = Utils.findRequiredViewAsType(source, R.id.gift_count, "field 'mGiftCountText'", TextView.class);
    target.mExpireTimeText = Utils.findRequiredViewAsType(source, R.id.gift_expire_time, "field 'mExpireTimeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogBackpackItemViewBinder.ViewHolder target = this.target;
    // target doubles as a bound flag: once it is nulled, any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftIcon = null;
    target.giftName = null;
    target.giftRoseNum = null;
    target.giftLabel1 = null;
    target.giftLabel2 = null;
    target.mGiftCountLayout = null;
    target.mGiftCountText = null;
    target.mExpireTimeText = null;
  }
}
