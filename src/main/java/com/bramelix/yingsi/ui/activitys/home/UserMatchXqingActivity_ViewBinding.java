/*
 * Binds the match list's RecyclerView and its refresh layout into the activity and nulls both on
 * unbind; nothing else is wired, so there are no listeners to remove.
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

public class UserMatchXqingActivity_ViewBinding implements Unbinder {
  public UserMatchXqingActivity target;

  @UiThread
  public UserMatchXqingActivity_ViewBinding(UserMatchXqingActivity target, View source) {
    this.target = target;

    // Both lookups throw at construction if the layout lacks the id or holds a different view
    // type, so a layout mismatch shows up immediately.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", ColorSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMatchXqingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
