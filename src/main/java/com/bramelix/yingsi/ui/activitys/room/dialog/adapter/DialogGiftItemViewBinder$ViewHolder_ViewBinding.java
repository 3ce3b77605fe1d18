/*
 * Wires the five views of a gift row into DialogGiftItemViewBinder.ViewHolder and releases them
 * again. ButterKnife.bind in the holder's constructor finds this class by the holder's binary name
 * and runs the constructor, which fills every field from the row view; unbind later drops those
 * references.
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

public class DialogGiftItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public DialogGiftItemViewBinder.ViewHolder target;

  @UiThread
  public DialogGiftItemViewBinder$ViewHolder_ViewBinding(
      DialogGiftItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the layout lacks the id
    // or holds a view of another type, so a layout change fails at bind time instead of later.
    target.giftIcon = Utils.findRequiredViewAsType(source, R.id.gift_icon, "field 'giftIcon'", CustomImageView.class);
    target.giftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'giftName'", TextView.class);
    target.giftRoseNum = Utils.findRequiredViewAsType(source, R.id.gift_rose_num, "field 'giftRoseNum'", TextView.class);
    target.giftLabel1 = Utils.findRequiredViewAsType(source, R.id.gift_label1, "field 'giftLabel1'", GiftLabelImageView.class);
    target.giftLabel2 = Utils.findRequiredViewAsType(source, R.id.gift_label2, "field 'giftLabel2'", GiftLabelImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogGiftItemViewBinder.ViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftIcon = null;
    target.giftName = null;
    target.giftRoseNum = null;
    target.giftLabel1 = null;
    target.giftLabel2 = null;
  }
}
