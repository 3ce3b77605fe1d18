/*
 * Wires the activity's recycler view and refresh layout from the root view and releases them on
 * unbind. Until unbind the binding holds the activity in target, and afterwards it holds nothing.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;

public class MatchmakerIncomeDetailsActivity_ViewBinding implements Unbinder {
  public MatchmakerIncomeDetailsActivity target;

  @UiThread
  public MatchmakerIncomeDetailsActivity_ViewBinding(MatchmakerIncomeDetailsActivity target,
      View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or the view has another type, so a missing
    // view fails at bind time rather than at first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", ColorSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchmakerIncomeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
