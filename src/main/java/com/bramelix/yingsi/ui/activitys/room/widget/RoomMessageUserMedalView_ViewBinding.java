/*
 * Looks up the VIP icon, a second icon under news_medel and the level text view in a
 * RoomMessageUserMedalView, stores them on it, and nulls them in unbind. Both image lookups
 * require ImageView and the level lookup requires UserLevelTextView, and a mismatch or missing id
 * throws during construction.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.UserLevelTextView;

public class RoomMessageUserMedalView_ViewBinding implements Unbinder {
  public RoomMessageUserMedalView target;

  @UiThread
  public RoomMessageUserMedalView_ViewBinding(RoomMessageUserMedalView target, View source) {
    this.target = target;

    target.mVipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'mVipIcon'", ImageView.class);
    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.news_medel, "field 'mNewsIcon'", ImageView.class);
    target.mLevelView = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'mLevelView'", UserLevelTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomMessageUserMedalView target = this.target;
    // A second unbind throws here because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVipIcon = null;
    target.mNewsIcon = null;
    target.mLevelView = null;
  }
}
