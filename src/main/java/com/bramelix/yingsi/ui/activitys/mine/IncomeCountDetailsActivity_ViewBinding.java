/*
 * Looks up the list and its refresh layout under the given root view and stores them in the
 * activity's fields. Unbind later clears those fields so the activity stops pointing at the views.
 * The constructor has to run before unbind, and unbind may run only once.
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

public class IncomeCountDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind treats null here as a sign of a
   * repeated call.
   */
  public IncomeCountDetailsActivity target;

  @UiThread
  public IncomeCountDetailsActivity_ViewBinding(IncomeCountDetailsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", ColorSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeCountDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
