/*
 * Binds seven views of a RoomApplyUpButtonView from the source view: three container layouts and
 * four text views. Unbind nulls all seven. The layouts are taken as plain View, but the four texts
 * must be TextView instances or construction throws.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class RoomApplyUpButtonView_ViewBinding implements Unbinder {
  public RoomApplyUpButtonView target;

  @UiThread
  public RoomApplyUpButtonView_ViewBinding(RoomApplyUpButtonView target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the quoted field if its id is not in
    // source. A layout missing any of these seven ids therefore cannot be bound.
    target.mBtnLayout = Utils.findRequiredView(source, R.id.apply_up_btn_layout, "field 'mBtnLayout'");
    target.mApplyLayout = Utils.findRequiredView(source, R.id.apply_layout, "field 'mApplyLayout'");
    target.mApplyedLayout = Utils.findRequiredView(source, R.id.applyed_layout, "field 'mApplyedLayout'");
    target.mApplyText = Utils.findRequiredViewAsType(source, R.id.apply_up, "field 'mApplyText'", TextView.class);
    target.mApplyUpCost = Utils.findRequiredViewAsType(source, R.id.apply_up_cost, "field 'mApplyUpCost'", TextView.class);
    target.mApplyedText = Utils.findRequiredViewAsType(source, R.id.applyed_up, "field 'mApplyedText'", TextView.class);
    target.mApplyedUserNum = Utils.findRequiredViewAsType(source, R.id.applyed_up_user_num, "field 'mApplyedUserNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomApplyUpButtonView target = this.target;
    // A repeated unbind throws here, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLayout = null;
    target.mApplyLayout = null;
    target.mApplyedLayout = null;
    target.mApplyText = null;
    target.mApplyUpCost = null;
    target.mApplyedText = null;
    target.mApplyedUserNum = null;
  }
}
