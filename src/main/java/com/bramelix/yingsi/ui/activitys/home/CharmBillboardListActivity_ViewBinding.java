/*
 * Stores a CharmBillboardListActivity's list view and its swipe refresh container from the layout
 * into the activity's fields, and nulls both on unbind. Both lookups are required, so the layout
 * must contain both ids with the expected view types.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;

public class CharmBillboardListActivity_ViewBinding implements Unbinder {
  public CharmBillboardListActivity target;

  @UiThread
  public CharmBillboardListActivity_ViewBinding(CharmBillboardListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", ColorSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharmBillboardListActivity target = this.target;
    // Bindings are single use, and a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared, since this binding set no click listeners.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
