/*
 * Finds the RecyclerView and ColorSwipeRefreshLayout of UserJoinGroupListActivity by id in the
 * root view and stores them in its fields; unbind nulls both. A second unbind throws because
 * target is already cleared.
 */
package com.bramelix.yingsi.ui.activitys.letter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;

public class UserJoinGroupListActivity_ViewBinding implements Unbinder {
  public UserJoinGroupListActivity target;

  @UiThread
  public UserJoinGroupListActivity_ViewBinding(UserJoinGroupListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view with this id must be a ColorSwipeRefreshLayout; a plain SwipeRefreshLayout would
    // fail the type check.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", ColorSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserJoinGroupListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
