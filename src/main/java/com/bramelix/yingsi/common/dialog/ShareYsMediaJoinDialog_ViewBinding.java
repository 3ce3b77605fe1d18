/*
 * Binds ShareYsMediaJoinDialog's views for ButterKnife: the constructor looks up each view by ID
 * in the source view, stores it in the dialog's public fields, and routes taps on the nine
 * clickable views to onViewClicked. Clickable views are also kept in this object so that unbind()
 * can detach their listeners. unbind() may run only once; it nulls the dialog's view fields and
 * this object's references.
 */
package com.bramelix.yingsi.common.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.ixriza.xgq.R;

public class ShareYsMediaJoinDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which uses the null value to refuse a second call.
   */
  public ShareYsMediaJoinDialog target;

  /**
   * Clickable views are stored here only so that unbind() can remove their click listeners.
   */
  public View viewShareWechat;

  public View viewShareWechatTimeline;

  public View viewShareQq;

  public View viewShareQzone;

  public View viewShareWeibo;

  public View viewMediaImage;

  public View viewShareSelectLeftLayout;

  public View viewShareSelectRightLayout;

  public View viewCancelBtn;

  @UiThread
  public ShareYsMediaJoinDialog_ViewBinding(ShareYsMediaJoinDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_wechat_view, "field 'shareWechatView' and method 'onViewClicked'");
    target.shareWechatView = Utils.castView(view, R.id.share_wechat_view, "field 'shareWechatView'", TextView.class);
    viewShareWechat = view;
    // ButterKnife's debouncing listener drops a tap that arrives while a previous tap is still
    // pending, so rapid double taps do not reach onViewClicked twice.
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
    view = Utils.findRequiredView(source, R.id.media_image_view, "field 'mediaImageView' and method 'onViewClicked'");
    target.mediaImageView = Utils.castView(view, R.id.media_image_view, "field 'mediaImageView'", CustomRoundedImageView.class);
    viewMediaImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only display content are found and cast in one step and get no click listener.
    target.shareSelectLeftView = Utils.findRequiredViewAsType(source, R.id.share_select_left_view, "field 'shareSelectLeftView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_select_left_layout, "field 'shareSelectLeftLayout' and method 'onViewClicked'");
    target.shareSelectLeftLayout = Utils.castView(view, R.id.share_select_left_layout, "field 'shareSelectLeftLayout'", RelativeLayout.class);
    viewShareSelectLeftLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mediaRightImageView = Utils.findRequiredViewAsType(source, R.id.media_right_image_view, "field 'mediaRightImageView'", CustomRoundedImageView.class);
    target.ysMessageTextView = Utils.findRequiredViewAsType(source, R.id.ys_message_text_view, "field 'ysMessageTextView'", TextView.class);
    target.shareSelectRightView = Utils.findRequiredViewAsType(source, R.id.share_select_right_view, "field 'shareSelectRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_select_right_layout, "field 'shareSelectRightLayout' and method 'onViewClicked'");
    target.shareSelectRightLayout = Utils.castView(view, R.id.share_select_right_layout, "field 'shareSelectRightLayout'", RelativeLayout.class);
    viewShareSelectRightLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dialogTitleView = Utils.findRequiredViewAsType(source, R.id.dialog_title_view, "field 'dialogTitleView'", TextView.class);
    target.dialogTitleTipsView = Utils.findRequiredViewAsType(source, R.id.dialog_title_tips_view, "field 'dialogTitleTipsView'", TextView.class);
    target.shareImageView = Utils.findRequiredViewAsType(source, R.id.share_image_view, "field 'shareImageView'", ImageView.class);
    target.shareImageViewContainer = Utils.findRequiredViewAsType(source, R.id.share_image_view_container, "field 'shareImageViewContainer'", FrameLayout.class);
    // The cancel button has no field on the dialog; it is looked up only to attach the handler and
    // is kept here so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    viewCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before any other work, so a second call fails at once instead
    // of nulling fields again.
    ShareYsMediaJoinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the dialog's null checks turn later setter calls and late image
    // loads into no-ops.
    target.shareWechatView = null;
    target.shareWechatTimelineView = null;
    target.shareQqView = null;
    target.shareQzoneView = null;
    target.shareWeiboView = null;
    target.mediaImageView = null;
    target.shareSelectLeftView = null;
    target.shareSelectLeftLayout = null;
    target.mediaRightImageView = null;
    target.ysMessageTextView = null;
    target.shareSelectRightView = null;
    target.shareSelectRightLayout = null;
    target.dialogTitleView = null;
    target.dialogTitleTipsView = null;
    target.shareImageView = null;
    target.shareImageViewContainer = null;

    // Removing the listeners stops taps on views that outlive the binding from calling back into
    // the dialog.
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
    viewMediaImage.setOnClickListener(null);
    viewMediaImage = null;
    viewShareSelectLeftLayout.setOnClickListener(null);
    viewShareSelectLeftLayout = null;
    viewShareSelectRightLayout.setOnClickListener(null);
    viewShareSelectRightLayout = null;
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
  }
}
