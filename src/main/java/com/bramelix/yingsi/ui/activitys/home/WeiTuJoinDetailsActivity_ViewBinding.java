/*
 * Butter Knife binding for WeiTuJoinDetailsActivity: the constructor finds the swipe refresh
 * layout and the recycler view by ID under the source view and writes them into the activity's
 * fields, and unbind sets both fields back to null. A missing view or a view of the wrong type
 * makes findRequiredViewAsType throw.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixriza.xgq.R;

public class WeiTuJoinDetailsActivity_ViewBinding implements Unbinder {
  public WeiTuJoinDetailsActivity target;

  @UiThread
  public WeiTuJoinDetailsActivity_ViewBinding(WeiTuJoinDetailsActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiTuJoinDetailsActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
