/*
 * Binds two verification rows of the activity, phone and identity, plus two stand-alone text
 * views. Each row has an icon, an arrow, a status text and a clickable row layout. Both rows send
 * clicks to one onViewClicked method, which has to branch on the clicked view's id. The row views
 * are also kept here so unbind can detach their listeners after it has nulled the activity's
 * fields.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class MyIdentificationActivity_ViewBinding implements Unbinder {
  public MyIdentificationActivity target;

  /**
   * Same view as target.phoneAuthLayout; kept here because unbind nulls that field before it
   * removes the listener.
   */
  public View phoneLayoutView;

  public View idLayoutView;

  @UiThread
  public MyIdentificationActivity_ViewBinding(final MyIdentificationActivity target, View source) {
    this.target = target;

    View view;
    target.phoneIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_phone_icon, "field 'phoneIconImageView'", ImageView.class);
    target.phoneRightArrowView = Utils.findRequiredViewAsType(source, R.id.iv_phone_right_arrow, "field 'phoneRightArrowView'", ImageView.class);
    target.phoneAuthStatusTextView = Utils.findRequiredViewAsType(source, R.id.tv_phone_status, "field 'phoneAuthStatusTextView'", TextView.class);
    // One lookup serves both the field and the click handler; castView then throws if the view is
    // not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'phoneAuthLayout' and method 'onViewClicked'");
    target.phoneAuthLayout = Utils.castView(view, R.id.rl_phone, "field 'phoneAuthLayout'", RelativeLayout.class);
    phoneLayoutView = view;
    // The debouncing listener drops a tap that arrives before the previous click has been
    // dispatched, so a double tap produces one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.idIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_id_icon, "field 'idIconImageView'", ImageView.class);
    target.idRightArrowView = Utils.findRequiredViewAsType(source, R.id.iv_phone_id_arrow, "field 'idRightArrowView'", ImageView.class);
    target.idAuthStatusTextView = Utils.findRequiredViewAsType(source, R.id.tv_id_status, "field 'idAuthStatusTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_id, "field 'idAuthLayout' and method 'onViewClicked'");
    target.idAuthLayout = Utils.castView(view, R.id.rl_id, "field 'idAuthLayout'", RelativeLayout.class);
    idLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.protectYourAccountTextView = Utils.findRequiredViewAsType(source, R.id.protect_you_account_text_view, "field 'protectYourAccountTextView'", TextView.class);
    target.knowMoreRealUsersTextView = Utils.findRequiredViewAsType(source, R.id.know_more_real_users_text_view, "field 'knowMoreRealUsersTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIdentificationActivity target = this.target;
    // target is nulled first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneIconImageView = null;
    target.phoneRightArrowView = null;
    target.phoneAuthStatusTextView = null;
    target.phoneAuthLayout = null;
    target.idIconImageView = null;
    target.idRightArrowView = null;
    target.idAuthStatusTextView = null;
    target.idAuthLayout = null;
    target.protectYourAccountTextView = null;
    target.knowMoreRealUsersTextView = null;

    // The listeners capture target, so they are removed to stop the rows from keeping the activity
    // reachable.
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    idLayoutView.setOnClickListener(null);
    idLayoutView = null;
  }
}
