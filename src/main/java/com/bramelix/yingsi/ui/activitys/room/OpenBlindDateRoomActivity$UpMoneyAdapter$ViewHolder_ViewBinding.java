/*
 * Binds the single price label of an up-money list row. The constructor finds R.id.up_money_text
 * in the row view and stores it on the holder, and unbind nulls it and the holder reference, so
 * unbinding twice throws IllegalStateException.
 */
package com.bramelix.yingsi.ui.activitys.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixriza.xgq.R;

public class OpenBlindDateRoomActivity$UpMoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OpenBlindDateRoomActivity.UpMoneyAdapter.ViewHolder target;

  @UiThread
  public OpenBlindDateRoomActivity$UpMoneyAdapter$ViewHolder_ViewBinding(
      OpenBlindDateRoomActivity.UpMoneyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.upMoneyText = Utils.findRequiredViewAsType(source, R.id.up_money_text, "field 'upMoneyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenBlindDateRoomActivity.UpMoneyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what lets the null check above catch a repeated call.
    this.target = null;

    target.upMoneyText = null;
  }
}
