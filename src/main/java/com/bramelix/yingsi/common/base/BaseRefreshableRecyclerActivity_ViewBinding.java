/*
 * Assigns BaseRefreshableRecyclerActivity's swipe-refresh and recycler fields by looking their ids
 * up in the source view, and clears them again on unbind.
 */
package com.bramelix.yingsi.common.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.ixriza.xgq.R;

public class BaseRefreshableRecyclerActivity_ViewBinding implements Unbinder {
  public BaseRefreshableRecyclerActivity target;

  @UiThread
  public BaseRefreshableRecyclerActivity_ViewBinding(BaseRefreshableRecyclerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or has the wrong type, so both ids
    // must exist in the inflated layout.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRefreshableRecyclerActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
