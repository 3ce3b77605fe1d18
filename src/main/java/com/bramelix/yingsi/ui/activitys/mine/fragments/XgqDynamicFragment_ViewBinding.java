/*
 * Binds the fragment's feed RecyclerView and its refresh layout from the inflated root view and
 * clears both on unbind. A second unbind throws because the first one nulls the holder reference.
 */
package com.bramelix.yingsi.ui.activitys.mine.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;
import com.ixriza.xgq.R;

public class XgqDynamicFragment_ViewBinding implements Unbinder {
  private XgqDynamicFragment holder;

  @UiThread
  public XgqDynamicFragment_ViewBinding(XgqDynamicFragment holder, View source) {
    this.holder = holder;

    // Both views are required: a missing id or a view of another type fails here with the quoted
    // field name.
    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    holder.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", ColorSwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    XgqDynamicFragment holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.recyclerView = null;
    holder.swipeRefreshLayout = null;
  }
}
