package com.bramelix.yingsi.ui.activitys.letter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binds the views of a LetterUserActivity and wires four click handlers. The avatar and relation
 * button are kept both on the target and here. The remark and report rows exist only here, so
 * unbind() still has a reference to detach their listeners.
 */
public class LetterUserActivity_ViewBinding implements Unbinder {
  public LetterUserActivity target;

  public View avatarView;

  public View relationBtnView;

  public View userRemarkView;

  public View reportUserView;

  @UiThread
  public LetterUserActivity_ViewBinding(LetterUserActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the typed field and the listener. castView throws if the view is not
    // a CustomImageView.
    view = Utils.findRequiredView(source, 2131230909, "field 'mAvatarView' and method 'onClickAvatar'");
    target.mAvatarView = Utils.castView(view, 2131230909, "field 'mAvatarView'", CustomImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAvatar();
      }
    });
    target.mNicknameView = Utils.findRequiredViewAsType(source, 2131232198, "field 'mNicknameView'", TextView.class);
    view = Utils.findRequiredView(source, 2131231124, "field 'mRelationBtn' and method 'onClickBtnRelation'");
    target.mRelationBtn = Utils.castView(view, 2131231124, "field 'mRelationBtn'", TextView.class);
    relationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnRelation();
      }
    });
    target.mSwitchBtnRecv = Utils.findRequiredViewAsType(source, 2131232745, "field 'mSwitchBtnRecv'", SwitchButton.class);
    target.mSwitchBtnBlack = Utils.findRequiredViewAsType(source, 2131232744, "field 'mSwitchBtnBlack'", SwitchButton.class);
    target.mRemarkInfoLayout = Utils.findRequiredViewAsType(source, 2131232405, "field 'mRemarkInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131232419, "method 'onClickUserRemark'");
    userRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUserRemark();
      }
    });
    view = Utils.findRequiredView(source, 2131232418, "method 'onClickReportUser'");
    reportUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReportUser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LetterUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mNicknameView = null;
    target.mRelationBtn = null;
    target.mSwitchBtnRecv = null;
    target.mSwitchBtnBlack = null;
    target.mRemarkInfoLayout = null;

    // Listeners are cleared after the target fields. Each one references the activity, so dropping
    // it stops the view from keeping the activity alive.
    avatarView.setOnClickListener(null);
    avatarView = null;
    relationBtnView.setOnClickListener(null);
    relationBtnView = null;
    userRemarkView.setOnClickListener(null);
    userRemarkView = null;
    reportUserView.setOnClickListener(null);
    reportUserView = null;
  }
}
