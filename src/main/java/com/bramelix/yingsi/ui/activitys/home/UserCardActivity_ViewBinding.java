/*
 * Connects the user card screen's views to the activity: image, name, invite-code and layout
 * fields, plus two groups of click targets. The card layout, the scan button and four menu buttons
 * call onItemClick; the five share entries call onClickShareItem, so each handler receives the
 * clicked view and must branch on it. Two clickable views are also stored on the activity, while
 * the other nine exist only in this binding's fields. unbind nulls the activity fields first, then
 * detaches every listener and drops the stored views.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;

public class UserCardActivity_ViewBinding implements Unbinder {
  public UserCardActivity target;

  /**
   * Each View field here holds a clickable view only so unbind can reach it; the numbered ones
   * have no matching activity field at all.
   */
  public View userCardLayoutView;

  public View btnScanView;

  public View itemClickView1;

  public View itemClickView2;

  public View itemClickView3;

  public View itemClickView4;

  public View shareItemView1;

  public View shareItemView2;

  public View shareItemView3;

  public View shareItemView4;

  public View shareItemView5;

  @UiThread
  public UserCardActivity_ViewBinding(UserCardActivity target, View source) {
    this.target = target;

    View view;
    target.mQrcodeImage = Utils.findRequiredViewAsType(source, R.id.qr_code_img_view, "field 'mQrcodeImage'", ImageView.class);
    target.mNicknameView = Utils.findRequiredViewAsType(source, R.id.nickname_view, "field 'mNicknameView'", TextView.class);
    // The layout is both stored on the activity as a plain View and made clickable, so one lookup
    // serves both, with a description covering each use.
    view = Utils.findRequiredView(source, R.id.user_card_layout, "field 'mUserCardLayout' and method 'onItemClick'");
    target.mUserCardLayout = view;
    userCardLayoutView = view;
    // DebouncingOnClickListener forwards to doClick only when no earlier debounced click is still
    // being handled, so a fast double tap runs onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    // findRequiredView returns an uncast View, which fits fields that the activity declares as
    // View.
    target.mMenuRight = Utils.findRequiredView(source, R.id.menu_right, "field 'mMenuRight'");
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'mBtnScan' and method 'onItemClick'");
    target.mBtnScan = view;
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    target.mCardScanTip = Utils.findRequiredViewAsType(source, R.id.card_scan_tip, "field 'mCardScanTip'", TextView.class);
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.head_img_view, "field 'headImageView'", CustomImageView.class);
    target.menuActionLayout = Utils.findRequiredView(source, R.id.menu_action_layout, "field 'menuActionLayout'");
    target.shareActionLayout = Utils.findRequiredView(source, R.id.share_action_layout, "field 'shareActionLayout'");
    target.userCardLogo = Utils.findRequiredView(source, R.id.user_card_logo, "field 'userCardLogo'");
    target.inviteCodeLayout = Utils.findRequiredView(source, R.id.invite_code_layout, "field 'inviteCodeLayout'");
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", TextView.class);
    // Listener-only binding: the view is not put on the activity, so itemClickView1 is the only
    // reference that lets unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_chat_call, "method 'onItemClick'");
    itemClickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onItemClick'");
    itemClickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_real_info, "method 'onItemClick'");
    itemClickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    // Like the menu buttons above, the cancel button is routed to onItemClick rather than
    // onClickShareItem, so its handling sits with the menu actions.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onItemClick'");
    itemClickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    // From here on, each share entry, the cancel entry included, goes to onClickShareItem; each
    // keeps its own stored view, so the order of these blocks does not affect behavior.
    view = Utils.findRequiredView(source, R.id.share_wxsession_view, "method 'onClickShareItem'");
    shareItemView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wxtimeline_view, "method 'onClickShareItem'");
    shareItemView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_download_view, "method 'onClickShareItem'");
    shareItemView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_more_view, "method 'onClickShareItem'");
    shareItemView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_cancel_view, "method 'onClickShareItem'");
    shareItemView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareItem(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCardActivity target = this.target;
    // A second unbind fails here because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrcodeImage = null;
    target.mNicknameView = null;
    target.mUserCardLayout = null;
    target.mMenuRight = null;
    target.mBtnScan = null;
    target.mCardScanTip = null;
    target.headImageView = null;
    target.menuActionLayout = null;
    target.shareActionLayout = null;
    target.userCardLogo = null;
    target.inviteCodeLayout = null;
    target.inviteCode = null;

    // Listeners are removed after the activity fields are cleared; that order is harmless because
    // these are this binding's own references, not the activity's.
    userCardLayoutView.setOnClickListener(null);
    userCardLayoutView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    itemClickView1.setOnClickListener(null);
    itemClickView1 = null;
    itemClickView2.setOnClickListener(null);
    itemClickView2 = null;
    itemClickView3.setOnClickListener(null);
    itemClickView3 = null;
    itemClickView4.setOnClickListener(null);
    itemClickView4 = null;
    shareItemView1.setOnClickListener(null);
    shareItemView1 = null;
    shareItemView2.setOnClickListener(null);
    shareItemView2 = null;
    shareItemView3.setOnClickListener(null);
    shareItemView3 = null;
    shareItemView4.setOnClickListener(null);
    shareItemView4 = null;
    shareItemView5.setOnClickListener(null);
    shareItemView5 = null;
  }
}
