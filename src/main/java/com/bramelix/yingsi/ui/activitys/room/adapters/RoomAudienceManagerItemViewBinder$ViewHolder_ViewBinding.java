/*
 * ButterKnife view binding for the audience manager row holder. The constructor finds four
 * required views by id and assigns them to the holder, and unbind nulls them. A second unbind
 * throws IllegalStateException because the first one clears the target.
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

public class RoomAudienceManagerItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public RoomAudienceManagerItemViewBinder.ViewHolder target;

  @UiThread
  public RoomAudienceManagerItemViewBinder$ViewHolder_ViewBinding(
      RoomAudienceManagerItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or the view is not of the named
    // type, so the row layout must hold all four ids.
    target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatarLayout, "field 'avatarLayout'", AvatarLayout.class);
    target.nicknameView = Utils.findRequiredViewAsType(source, R.id.nicknameView, "field 'nicknameView'", NicknameSexView.class);
    target.labelTextView = Utils.findRequiredViewAsType(source, R.id.labelTextView, "field 'labelTextView'", UserLabelTextView.class);
    target.mGradeLayout = Utils.findRequiredViewAsType(source, R.id.tv_grade_layout, "field 'mGradeLayout'", MatchmakerGradeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomAudienceManagerItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first makes the guard above fire on repeat calls.
    this.target = null;

    target.avatarLayout = null;
    target.nicknameView = null;
    target.labelTextView = null;
    target.mGradeLayout = null;
  }
}
