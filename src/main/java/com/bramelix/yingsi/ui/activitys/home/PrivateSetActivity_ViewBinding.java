/*
 * Looks up the two SwitchButton views in the activity's layout and stores them in the target's
 * fields, then clears those fields on unbind. The constructor needs source to already hold the
 * inflated layout, and unbind may run only once per binding.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.kyleduo.switchbutton.SwitchButton;

public class PrivateSetActivity_ViewBinding implements Unbinder {
  public PrivateSetActivity target;

  @UiThread
  public PrivateSetActivity_ViewBinding(PrivateSetActivity target, View source) {
    this.target = target;

    target.mSbHideImageTimeLocation = Utils.findRequiredViewAsType(source, R.id.sb_hide_image_time_location, "field 'mSbHideImageTimeLocation'", SwitchButton.class);
    target.mSbOpenReward = Utils.findRequiredViewAsType(source, R.id.sb_open_reward, "field 'mSbOpenReward'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateSetActivity target = this.target;
    // A second unbind finds target already null and fails here instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbHideImageTimeLocation = null;
    target.mSbOpenReward = null;
  }
}
