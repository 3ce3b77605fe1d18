/*
 * Wires a GoldExchangeActivity to its inflated views. The constructor looks up the recycler view
 * and two text views by id, stores them in the activity's fields, and attaches a debounced click
 * listener to the rank layout that calls onClickGoldRank. unbind reverses this by clearing the
 * fields and the listener, and it may run only once per binding.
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
import com.bramelix.yingsi.common.widget.CustomRecyclerView;

public class GoldExchangeActivity_ViewBinding implements Unbinder {
  public GoldExchangeActivity target;

  public View rankView;

  @UiThread
  public GoldExchangeActivity_ViewBinding(final GoldExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CustomRecyclerView.class);
    target.mTotalGoldText = Utils.findRequiredViewAsType(source, R.id.txt_total_gold, "field 'mTotalGoldText'", TextView.class);
    target.mCurGoldText = Utils.findRequiredViewAsType(source, R.id.txt_cur_gold, "field 'mCurGoldText'", TextView.class);
    // The view is kept in rankView so unbind can detach its listener later. A missing layout_rank
    // id throws here rather than returning null.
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
    GoldExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTotalGoldText = null;
    target.mCurGoldText = null;

    rankView.setOnClickListener(null);
    rankView = null;
  }
}
