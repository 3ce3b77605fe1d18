/*
 * Assigns the gift list screen's RecyclerView and ColorSwipeRefreshLayout to
 * DynamicsGiftBivingListActivity, and clears both on unbind. Each lookup throws when its id is
 * missing or the view has another type. unbind throws on a second call because target is already
 * null.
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

public class DynamicsGiftBivingListActivity_ViewBinding implements Unbinder {
  public DynamicsGiftBivingListActivity target;

  @UiThread
  public DynamicsGiftBivingListActivity_ViewBinding(DynamicsGiftBivingListActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", ColorSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicsGiftBivingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later unbind hits the check above.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
