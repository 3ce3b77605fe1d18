/*
 * Fills InviteDialogUserInfoView's avatar, grade layout and user label fields from its inflated
 * layout and adds no click handling. Unbind nulls the three fields and throws if it is called a
 * second time.
 */
package com.bramelix.yingsi.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;

public class InviteDialogUserInfoView_ViewBinding implements Unbinder {
  public InviteDialogUserInfoView target;

  @UiThread
  public InviteDialogUserInfoView_ViewBinding(InviteDialogUserInfoView target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.user_info_avatar, "field 'mAvatar'", CustomImageView.class);
    // MatchmakerGradeLayout and UserLabelTextView come from this same package; a view of any other
    // class at these ids makes the lookup throw.
    target.mGradeLayout = Utils.findRequiredViewAsType(source, R.id.matchmaker_info_grade_layout, "field 'mGradeLayout'", MatchmakerGradeLayout.class);
    target.mUserLabelView = Utils.findRequiredViewAsType(source, R.id.user_label_view, "field 'mUserLabelView'", UserLabelTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteDialogUserInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mGradeLayout = null;
    target.mUserLabelView = null;
  }
}
