/*
 * Binds five child views of a RoomUserEnterAnimMadelView: the same three icon and level views as
 * the message medal binding, plus an achievement view and a title bar, all found by id in source.
 * Construction throws if any id is absent or holds another class, and unbind nulls all five and
 * may only be called once.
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

public class RoomUserEnterAnimMadelView_ViewBinding implements Unbinder {
  public RoomUserEnterAnimMadelView target;

  @UiThread
  public RoomUserEnterAnimMadelView_ViewBinding(RoomUserEnterAnimMadelView target, View source) {
    this.target = target;

    target.mVipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'mVipIcon'", ImageView.class);
    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.news_medel, "field 'mNewsIcon'", ImageView.class);
    target.mLevelView = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'mLevelView'", UserLevelTextView.class);
    // RoomUserAchievementView and RoomUserTitleBar resolve from this same package, which is why
    // neither is imported.
    target.mAchievementView = Utils.findRequiredViewAsType(source, R.id.achievement_layout, "field 'mAchievementView'", RoomUserAchievementView.class);
    target.mRoomUserTitleBar = Utils.findRequiredViewAsType(source, R.id.room_user_title_bar, "field 'mRoomUserTitleBar'", RoomUserTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomUserEnterAnimMadelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVipIcon = null;
    target.mNewsIcon = null;
    target.mLevelView = null;
    target.mAchievementView = null;
    target.mRoomUserTitleBar = null;
  }
}
