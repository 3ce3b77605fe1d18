/*
 * Binds ShareRemoveReportDialog's buttons and container layouts and routes five clicks to
 * onViewClicked: share home page, remove fan, report user, cancel and send message. Four of the
 * clicked views also fill dialog fields, while the send-message button is kept only in this
 * binding; the three LinearLayouts are fields without listeners. Unbind clears the seven dialog
 * fields, then detaches the five listeners through the binding's own references, and throws if it
 * is called twice.
 */
package com.bramelix.yingsi.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class ShareRemoveReportDialog_ViewBinding implements Unbinder {
  public ShareRemoveReportDialog target;

  public View shareHomePageBtnView;

  public View removeFanBtnView;

  public View reportUserBtnView;

  public View cancelBtnView;

  /**
   * Held only here, since the dialog has no field for the send-message button; unbind needs it to
   * detach that listener.
   */
  public View sendMessageBtnView;

  @UiThread
  public ShareRemoveReportDialog_ViewBinding(final ShareRemoveReportDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_home_page_btn, "field 'shareHomePageBtn' and method 'onViewClicked'");
    target.shareHomePageBtn = Utils.castView(view, R.id.share_home_page_btn, "field 'shareHomePageBtn'", TextView.class);
    shareHomePageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_fan_btn, "field 'removeFanBtn' and method 'onViewClicked'");
    target.removeFanBtn = Utils.castView(view, R.id.remove_fan_btn, "field 'removeFanBtn'", TextView.class);
    removeFanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType throws if this id is missing or its view is not a LinearLayout;
    // unlike the buttons, no click reaches the dialog from it.
    target.removeFanLayout = Utils.findRequiredViewAsType(source, R.id.remove_fan_layout, "field 'removeFanLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.report_user_root_layout, "field 'reportUserBtn' and method 'onViewClicked'");
    // The report-user view is found by a root-layout id but cast to TextView, so the view at that
    // id must be a TextView or castView throws.
    target.reportUserBtn = Utils.castView(view, R.id.report_user_root_layout, "field 'reportUserBtn'", TextView.class);
    reportUserBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_text_view, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_text_view, "field 'cancelBtn'", TextView.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reportUserLayout = Utils.findRequiredViewAsType(source, R.id.sess_detail_menu_report_user_layout, "field 'reportUserLayout'", LinearLayout.class);
    target.sendMessageLayout = Utils.findRequiredViewAsType(source, R.id.share_send_message_layout, "field 'sendMessageLayout'", LinearLayout.class);
    // Only a method is bound to this view, so the description names no field.
    view = Utils.findRequiredView(source, R.id.share_send_message_btn, "method 'onViewClicked'");
    sendMessageBtnView = view;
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
    ShareRemoveReportDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareHomePageBtn = null;
    target.removeFanBtn = null;
    target.removeFanLayout = null;
    target.reportUserBtn = null;
    target.cancelBtn = null;
    target.reportUserLayout = null;
    target.sendMessageLayout = null;

    // Listeners are removed only after the dialog's fields are nulled, which works because these
    // View references are held apart from the dialog's fields.
    shareHomePageBtnView.setOnClickListener(null);
    shareHomePageBtnView = null;
    removeFanBtnView.setOnClickListener(null);
    removeFanBtnView = null;
    reportUserBtnView.setOnClickListener(null);
    reportUserBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    sendMessageBtnView.setOnClickListener(null);
    sendMessageBtnView = null;
  }
}
