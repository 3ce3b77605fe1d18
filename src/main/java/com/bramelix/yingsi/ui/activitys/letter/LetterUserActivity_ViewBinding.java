/*
 * Binds LetterUserActivity's avatar, nickname, relation button, two switch buttons and remark
 * layout, and attaches debounced click handlers to four views. Those four are the avatar, the
 * relation button, and two views bound only for their handlers. Each clickable view is also stored
 * in this binder so unbind can remove its listener after clearing the activity's fields. unbind
 * works once; a second call throws.
 */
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
    // The avatar is both a field and a click target. It is found once as a View and cast to
    // CustomImageView for the field, and the uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.avatar_view, "field 'mAvatarView' and method 'onClickAvatar'");
    target.mAvatarView = Utils.castView(view, R.id.avatar_view, "field 'mAvatarView'", CustomImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAvatar();
      }
    });
    target.mNicknameView = Utils.findRequiredViewAsType(source, R.id.nickname_view, "field 'mNicknameView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tag_relation, "field 'mRelationBtn' and method 'onClickBtnRelation'");
    target.mRelationBtn = Utils.castView(view, R.id.btn_tag_relation, "field 'mRelationBtn'", TextView.class);
    relationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnRelation();
      }
    });
    // Neither SwitchButton gets a listener here, so this binder links no change handling for them.
    target.mSwitchBtnRecv = Utils.findRequiredViewAsType(source, R.id.sw_btn_recv, "field 'mSwitchBtnRecv'", SwitchButton.class);
    target.mSwitchBtnBlack = Utils.findRequiredViewAsType(source, R.id.sw_btn_black, "field 'mSwitchBtnBlack'", SwitchButton.class);
    target.mRemarkInfoLayout = Utils.findRequiredViewAsType(source, R.id.remark_info_layout, "field 'mRemarkInfoLayout'", LinearLayout.class);
    // Bound only for onClickUserRemark; no activity field holds this view, only this binder does.
    view = Utils.findRequiredView(source, R.id.report_user_remark, "method 'onClickUserRemark'");
    userRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUserRemark();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_user_btn, "method 'onClickReportUser'");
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
    // Nulling this.target first makes a repeated unbind fail with IllegalStateException.
    LetterUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mNicknameView = null;
    target.mRelationBtn = null;
    target.mSwitchBtnRecv = null;
    target.mSwitchBtnBlack = null;
    target.mRemarkInfoLayout = null;

    // Each anonymous listener captures the activity, so detaching it before dropping the view
    // releases that reference.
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
