/*
 * Connects a MyGoldActivity to its views. Three text views and the withdrawal button are stored in
 * the activity's fields, and three clickable views get debounced listeners. The withdrawal and
 * sure buttons both go to onClickBtn, which receives the clicked view so the activity can tell
 * them apart. The rank layout calls onClickGoldRank. Each clickable view is also kept in a field
 * here so unbind can remove its listener.
 */
package com.bramelix.yingsi.ui.activitys.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class MyGoldActivity_ViewBinding implements Unbinder {
  public MyGoldActivity target;

  public View withdrawalView;

  public View sureView;

  public View rankView;

  @UiThread
  public MyGoldActivity_ViewBinding(final MyGoldActivity target, View source) {
    this.target = target;

    View view;
    target.mTotalGoldText = Utils.findRequiredViewAsType(source, R.id.txt_total_gold, "field 'mTotalGoldText'", TextView.class);
    target.mCurGoldText = Utils.findRequiredViewAsType(source, R.id.txt_cur_gold, "field 'mCurGoldText'", TextView.class);
    target.mWithdrawalText = Utils.findRequiredViewAsType(source, R.id.txt_withdrawal, "field 'mWithdrawalText'", TextView.class);
    // btn_withdrawal serves both as the btnWithdrawal field and as a click source. It is looked up
    // once and then cast, and the cast throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'btnWithdrawal' and method 'onClickBtn'");
    target.btnWithdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'btnWithdrawal'", TextView.class);
    withdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClickBtn'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rank, "method 'onClickGoldRank'");
    rankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoldRank();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoldActivity target = this.target;
    // This guards against a second unbind. target is nulled on the first call, so a repeat call
    // throws here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalGoldText = null;
    target.mCurGoldText = null;
    target.mWithdrawalText = null;
    target.btnWithdrawal = null;

    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    rankView.setOnClickListener(null);
    rankView = null;
  }
}
