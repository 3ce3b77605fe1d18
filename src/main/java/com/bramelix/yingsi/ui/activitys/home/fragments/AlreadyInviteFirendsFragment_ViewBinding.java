/*
 * Fills the fragment's list and refresh-layout fields from its root view and clears them on
 * unbind. Each lookup fails if its id is missing or the view has another type. unbind may run only
 * once; after it the fragment's two view fields are null.
 */
package com.bramelix.yingsi.ui.activitys.home.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixriza.xgq.R;

public class AlreadyInviteFirendsFragment_ViewBinding implements Unbinder {
  public AlreadyInviteFirendsFragment target;

  @UiThread
  public AlreadyInviteFirendsFragment_ViewBinding(AlreadyInviteFirendsFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyInviteFirendsFragment target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
