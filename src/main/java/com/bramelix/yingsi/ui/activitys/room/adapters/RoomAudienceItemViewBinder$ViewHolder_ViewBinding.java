/*
 * ButterKnife view binding for the audience row holder. The constructor finds five required views
 * in the row by id, casts each to its widget type and stores it on the holder, and unbind nulls
 * all five. unbind may be called once; a second call throws IllegalStateException.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout;
import com.bramelix.yingsi.ui.widget.NicknameSexView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;
import com.ixriza.xgq.widget.CustomTextView;

public class RoomAudienceItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public RoomAudienceItemViewBinder.ViewHolder target;

  @UiThread
  public RoomAudienceItemViewBinder$ViewHolder_ViewBinding(RoomAudienceItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the inflated row or the view has
    // another type, so the row layout must contain all five ids.
    target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatarLayout, "field 'avatarLayout'", AvatarLayout.class);
    target.nicknameView = Utils.findRequiredViewAsType(source, R.id.nicknameView, "field 'nicknameView'", NicknameSexView.class);
    target.labelTextView = Utils.findRequiredViewAsType(source, R.id.labelTextView, "field 'labelTextView'", UserLabelTextView.class);
    target.mGradeLayout = Utils.findRequiredViewAsType(source, R.id.tv_grade_layout, "field 'mGradeLayout'", MatchmakerGradeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tvStatus'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomAudienceItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the already-cleared check catches any later
    // call.
    this.target = null;

    target.avatarLayout = null;
    target.nicknameView = null;
    target.labelTextView = null;
    target.mGradeLayout = null;
    target.tvStatus = null;
  }
}
