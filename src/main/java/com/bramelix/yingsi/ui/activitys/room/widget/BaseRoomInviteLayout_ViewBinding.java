/*
 * Wires a BaseRoomInviteLayout to five views from its inflated layout: a refresh container, a
 * recycler view, and three plain views for the error, loading and empty states. Unbind releases
 * all five again. The three state views are fetched as plain View, so any view type under those
 * ids is accepted.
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

public class BaseRoomInviteLayout_ViewBinding implements Unbinder {
  public BaseRoomInviteLayout target;

  @UiThread
  public BaseRoomInviteLayout_ViewBinding(BaseRoomInviteLayout target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CustomRecyclerView.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.ll_expection, "field 'mErrorLayout'");
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLoadingLayout'");
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRoomInviteLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means a second unbind hits the check above and
    // throws instead of running again.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mErrorLayout = null;
    target.mLoadingLayout = null;
    target.mEmptyLayout = null;
  }
}
