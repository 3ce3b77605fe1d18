/*
 * Binds the invite-code share fragment's views and click handlers, and later releases them. The
 * constructor looks up each view by id in the source view and assigns it to the fragment's field.
 * For the seven clickable views it also installs a listener that forwards to the fragment's single
 * onViewClicked method, and keeps that view in a field of this object. unbind must be called once,
 * after the constructor; it clears the fragment's fields and detaches those listeners so the
 * fragment no longer references the views.
 */
package com.bramelix.yingsi.ui.activitys.home.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixriza.xgq.R;

/**
 * Holds the bound fragment and one reference per clickable view, so unbind can still reach each
 * view after the fragment's own fields have been cleared.
 */
public class UserInviteCodeShareFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value marks the bindings as already
   * cleared.
   */
  public UserInviteCodeShareFragment target;

  /**
   * Holds the same view as target.copyInviteCodeBtn; the six fields below follow the same pattern,
   * one per clickable view.
   */
  public View viewCopyInviteCodeBtn;

  public View viewShareWechat;

  public View viewShareWechatTimeline;

  public View viewShareQq;

  public View viewShareQzone;

  public View viewShareWeibo;

  public View viewBtnCancel;

  @UiThread
  public UserInviteCodeShareFragment_ViewBinding(final UserInviteCodeShareFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // type; the quoted text names the field in that error message.
    target.shareInvtieLayout = Utils.findRequiredViewAsType(source, R.id.share_invtie_layout, "field 'shareInvtieLayout'", RelativeLayout.class);
    target.iUserAvatarImageView = Utils.findRequiredViewAsType(source, R.id.i_user_avatar_image_view, "field 'iUserAvatarImageView'", com.bramelix.yingsi.common.widget.CustomRoundedImageView.class);
    target.iUserNameView = Utils.findRequiredViewAsType(source, R.id.i_user_name_view, "field 'iUserNameView'", TextView.class);
    target.inviteCodeTextView = Utils.findRequiredViewAsType(source, R.id.invite_code_text_view, "field 'inviteCodeTextView'", TextView.class);
    target.userInviteCodeTopLayout = Utils.findRequiredViewAsType(source, R.id.user_invite_code_top_layout, "field 'userInviteCodeTopLayout'", ImageView.class);
    // Clickable views are found untyped first so the same View can be cast into the fragment field
    // and also have the listener attached.
    view = Utils.findRequiredView(source, R.id.copy_invite_code_btn, "field 'copyInviteCodeBtn' and method 'onViewClicked'");
    target.copyInviteCodeBtn = Utils.castView(view, R.id.copy_invite_code_btn, "field 'copyInviteCodeBtn'", TextView.class);
    viewCopyInviteCodeBtn = view;
    // The debouncing listener suppresses rapid repeat clicks. Every clickable view forwards to
    // this same fragment method, so onViewClicked must tell them apart by the view passed in, for
    // example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userInviteCodeLayout = Utils.findRequiredViewAsType(source, R.id.user_invite_code_layout, "field 'userInviteCodeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.share_wechat_view, "field 'shareWechatView' and method 'onViewClicked'");
    target.shareWechatView = Utils.castView(view, R.id.share_wechat_view, "field 'shareWechatView'", TextView.class);
    viewShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_timeline_view, "field 'shareWechatTimelineView' and method 'onViewClicked'");
    target.shareWechatTimelineView = Utils.castView(view, R.id.share_wechat_timeline_view, "field 'shareWechatTimelineView'", TextView.class);
    viewShareWechatTimeline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_view, "field 'shareQqView' and method 'onViewClicked'");
    target.shareQqView = Utils.castView(view, R.id.share_qq_view, "field 'shareQqView'", TextView.class);
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qzone_view, "field 'shareQzoneView' and method 'onViewClicked'");
    target.shareQzoneView = Utils.castView(view, R.id.share_qzone_view, "field 'shareQzoneView'", TextView.class);
    viewShareQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_weibo_view, "field 'shareWeiboView' and method 'onViewClicked'");
    target.shareWeiboView = Utils.castView(view, R.id.share_weibo_view, "field 'shareWeiboView'", TextView.class);
    viewShareWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sharePatternLayout = Utils.findRequiredViewAsType(source, R.id.share_pattern_layout, "field 'sharePatternLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shareActionLayout = Utils.findRequiredViewAsType(source, R.id.share_action_layout, "field 'shareActionLayout'", LinearLayout.class);
    target.showInviteCodeTextView = Utils.findRequiredViewAsType(source, R.id.show_invite_code_text_view, "field 'showInviteCodeTextView'", TextView.class);
    // Both avatar views are looked up as CustomRoundedImageView rather than a plain ImageView, so
    // the layout must declare that class, or a subclass, at these ids.
    target.showUserAvatarImageView = Utils.findRequiredViewAsType(source, R.id.show_user_avatar_image_view, "field 'showUserAvatarImageView'", com.bramelix.yingsi.common.widget.CustomRoundedImageView.class);
    target.showUserNameView = Utils.findRequiredViewAsType(source, R.id.show_user_name_view, "field 'showUserNameView'", TextView.class);
  }

  /**
   * Reading target into a local and nulling the field first makes a second call throw
   * IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInviteCodeShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment drop its view references when its view hierarchy
    // is torn down.
    target.shareInvtieLayout = null;
    target.iUserAvatarImageView = null;
    target.iUserNameView = null;
    target.inviteCodeTextView = null;
    target.userInviteCodeTopLayout = null;
    target.copyInviteCodeBtn = null;
    target.userInviteCodeLayout = null;
    target.shareWechatView = null;
    target.shareWechatTimelineView = null;
    target.shareQqView = null;
    target.shareQzoneView = null;
    target.shareWeiboView = null;
    target.sharePatternLayout = null;
    target.btnCancel = null;
    target.shareActionLayout = null;
    target.showInviteCodeTextView = null;
    target.showUserAvatarImageView = null;
    target.showUserNameView = null;

    // Listeners are detached before the references are dropped, because each listener captures the
    // fragment; leaving them in place would keep the fragment reachable from the views.
    viewCopyInviteCodeBtn.setOnClickListener(null);
    viewCopyInviteCodeBtn = null;
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareWechatTimeline.setOnClickListener(null);
    viewShareWechatTimeline = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareQzone.setOnClickListener(null);
    viewShareQzone = null;
    viewShareWeibo.setOnClickListener(null);
    viewShareWeibo = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
