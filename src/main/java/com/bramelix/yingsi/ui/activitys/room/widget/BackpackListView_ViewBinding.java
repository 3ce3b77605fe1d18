/*
 * Looks up the swipe-refresh container, the multi-state wrapper and the recycler view inside a
 * BackpackListView's inflated layout, stores them in its fields, and clears them again on unbind.
 * The constructor needs the layout to exist under source already, and unbind may run only once.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.common.widget.CustomSwipeRefreshLayout;
import com.ixriza.app.lib.widget.MultiStateView;

public class BackpackListView_ViewBinding implements Unbinder {
  public BackpackListView target;

  @UiThread
  public BackpackListView_ViewBinding(BackpackListView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or holds a view of another class, and
    // the quoted text names the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.backpack_recycler_view, "field 'mRecyclerView'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackpackListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mMultiStateView = null;
    target.mRecyclerView = null;
  }
}
