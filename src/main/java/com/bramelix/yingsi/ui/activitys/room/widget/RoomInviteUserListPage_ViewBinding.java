/*
 * Gives a RoomInviteUserListPage its recycler view plus error, loading and empty views, found in
 * source by id, and takes them away again in unbind. The ids and field names match the friend-list
 * page binding, so both pages can share one layout structure.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;

public class RoomInviteUserListPage_ViewBinding implements Unbinder {
  public RoomInviteUserListPage target;

  @UiThread
  public RoomInviteUserListPage_ViewBinding(RoomInviteUserListPage target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CustomRecyclerView.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.ll_expection, "field 'mErrorLayout'");
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLoadingLayout'");
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInviteUserListPage target = this.target;
    // Because target is cleared here, calling unbind twice reaches the null check and throws an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mErrorLayout = null;
    target.mLoadingLayout = null;
    target.mEmptyLayout = null;
  }
}
