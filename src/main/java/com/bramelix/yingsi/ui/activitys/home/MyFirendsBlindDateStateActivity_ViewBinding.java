/*
 * Binds MyFirendsBlindDateStateActivity's list screen: a RecyclerView and a
 * ColorSwipeRefreshLayout are looked up and stored in the activity, and unbind nulls both. No
 * click handlers are attached here, so unbind has no listeners to remove.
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

public class MyFirendsBlindDateStateActivity_ViewBinding implements Unbinder {
  public MyFirendsBlindDateStateActivity target;

  @UiThread
  public MyFirendsBlindDateStateActivity_ViewBinding(MyFirendsBlindDateStateActivity target,
      View source) {
    this.target = target;

    // If either id is missing, binding throws IllegalStateException naming the field. recyclerView
    // is already set when the swipeRefreshLayout lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", ColorSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFirendsBlindDateStateActivity target = this.target;
    // Throws when unbind is called a second time, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
