/*
 * Wires the contact-service text view of the withdrawal status screen to the activity's
 * onViewClicked, and removes that wiring on unbind. No view fields are assigned on the activity.
 * clickView keeps the view so that unbind can detach its listener.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class BankCardWithdrawalStatusActivity_ViewBinding implements Unbinder {
  public BankCardWithdrawalStatusActivity target;

  public View clickView;

  @UiThread
  public BankCardWithdrawalStatusActivity_ViewBinding(final BankCardWithdrawalStatusActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.contactServiceTextView, "method 'onViewClicked'");
    clickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
