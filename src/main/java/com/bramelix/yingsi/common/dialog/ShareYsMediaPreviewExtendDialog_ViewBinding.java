/*
 * Connects the share dialog's fields and click handling to its views, and later undoes that
 * connection. The constructor looks up nine views by id, each required, so a missing id fails at
 * bind time. It assigns them to the dialog's fields and gives the seven clickable ones a debounced
 * listener that forwards to onViewClicked. References to those seven views are kept here, so
 * unbind can detach their listeners after the dialog's fields are nulled. Each instance may be
 * unbound only once.
 */
package com.bramelix.yingsi.common.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixriza.xgq.R;

public class ShareYsMediaPreviewExtendDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its null value marks the binding as already cleared.
   */
  public ShareYsMediaPreviewExtendDialog target;

  /**
   * These view fields keep the clickable views so their listeners can still be removed after the
   * target's own fields are nulled.
   */
  public View viewShareWechat;

  public View viewShareWechatTimeline;

  public View viewShareQq;

  public View viewShareQzone;

  public View viewShareWeibo;

  public View viewCancel;

  public View viewLoadShareDataFail;

  @UiThread
  public ShareYsMediaPreviewExtendDialog_ViewBinding(ShareYsMediaPreviewExtendDialog target,
      View source) {
    this.target = target;
    View view;
    // The description string names the field and method for the exception raised when the id is
    // absent from source.
    view = Utils.findRequiredView(source, R.id.share_wechat_view, "field 'shareWechatView' and method 'onViewClicked'");
    target.shareWechatView = Utils.castView(view, R.id.share_wechat_view, "field 'shareWechatView'", TextView.class);
    this.viewShareWechat = view;
    // The debouncing listener drops repeat clicks that arrive before it resets, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_timeline_view, "field 'shareWechatTimelineView' and method 'onViewClicked'");
    target.shareWechatTimelineView = Utils.castView(view, R.id.share_wechat_timeline_view, "field 'shareWechatTimelineView'", TextView.class);
    this.viewShareWechatTimeline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_view, "field 'shareQqView' and method 'onViewClicked'");
    target.shareQqView = Utils.castView(view, R.id.share_qq_view, "field 'shareQqView'", TextView.class);
    this.viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qzone_view, "field 'shareQzoneView' and method 'onViewClicked'");
    target.shareQzoneView = Utils.castView(view, R.id.share_qzone_view, "field 'shareQzoneView'", TextView.class);
    this.viewShareQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_weibo_view, "field 'shareWeiboView' and method 'onViewClicked'");
    target.shareWeiboView = Utils.castView(view, R.id.share_weibo_view, "field 'shareWeiboView'", TextView.class);
    this.viewShareWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    this.viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The row container and the image view take no clicks, so they are fetched already cast and no
    // separate reference is kept.
    target.sharePatternLayout = Utils.findRequiredViewAsType(source, R.id.share_pattern_layout, "field 'sharePatternLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.load_share_data_fail_btn, "field 'loadShareDataFailBtn' and method 'onViewClicked'");
    target.loadShareDataFailBtn = Utils.castView(view, R.id.load_share_data_fail_btn, "field 'loadShareDataFailBtn'", TextView.class);
    this.viewLoadShareDataFail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inviteCodeImageView = Utils.findRequiredViewAsType(source, R.id.invite_code_image_view, "field 'inviteCodeImageView'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareYsMediaPreviewExtendDialog target = this.target;
    // A second call throws IllegalStateException; the dialog's dismiss nulls its unbinder so it
    // never makes that call twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the remaining steps means that, even if one of them fails, the
    // binding is already marked as cleared.
    this.target = null;
    target.shareWechatView = null;
    target.shareWechatTimelineView = null;
    target.shareQqView = null;
    target.shareQzoneView = null;
    target.shareWeiboView = null;
    target.cancelBtn = null;
    target.sharePatternLayout = null;
    target.loadShareDataFailBtn = null;
    target.inviteCodeImageView = null;
    // A null listener detaches the forwarding callback, so the view no longer calls into the
    // dialog.
    this.viewShareWechat.setOnClickListener(null);
    this.viewShareWechat = null;
    this.viewShareWechatTimeline.setOnClickListener(null);
    this.viewShareWechatTimeline = null;
    this.viewShareQq.setOnClickListener(null);
    this.viewShareQq = null;
    this.viewShareQzone.setOnClickListener(null);
    this.viewShareQzone = null;
    this.viewShareWeibo.setOnClickListener(null);
    this.viewShareWeibo = null;
    this.viewCancel.setOnClickListener(null);
    this.viewCancel = null;
    this.viewLoadShareDataFail.setOnClickListener(null);
    this.viewLoadShareDataFail = null;
  }
}
