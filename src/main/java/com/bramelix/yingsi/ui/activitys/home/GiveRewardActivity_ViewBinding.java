/*
 * Binds GiveRewardActivity's payment screen: a tip label, a MoneyEditText for the amount, a pay
 * button and a money hint are looked up by id and written into the activity. A tap on the pay
 * button calls onClickPay with no arguments. unbind clears the four references, detaches the
 * button's listener, and may run only once.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.MoneyEditText;

public class GiveRewardActivity_ViewBinding implements Unbinder {
  public GiveRewardActivity target;

  public View payButtonView;

  @UiThread
  public GiveRewardActivity_ViewBinding(final GiveRewardActivity target, View source) {
    this.target = target;

    View view;
    target.mPayTipView = Utils.findRequiredViewAsType(source, R.id.pay_tip, "field 'mPayTipView'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceView'", MoneyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'mBtnPayView' and method 'onClickPay'");
    target.mBtnPayView = Utils.castView(view, R.id.btn_action, "field 'mBtnPayView'", TextView.class);
    payButtonView = view;
    // onClickPay receives no view, so this button is its only caller through the binding, and no
    // branching on the clicked view is needed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPay();
      }
    });
    // The hint is looked up after the button, so if money_hint is missing the earlier fields are
    // already set when the exception is thrown.
    target.mMoneyHintView = Utils.findRequiredViewAsType(source, R.id.money_hint, "field 'mMoneyHintView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayTipView = null;
    target.mPriceView = null;
    target.mBtnPayView = null;
    target.mMoneyHintView = null;

    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
