/*
 * Attaches a RoomInviteFriendListPage to its recycler view and to three plain views for the error,
 * loading and empty states, all found by id in source, and clears them on unbind. It uses the same
 * ids as the BaseRoomInviteLayout binding but binds no refresh layout.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;

public class RoomInviteFriendListPage_ViewBinding implements Unbinder {
  public RoomInviteFriendListPage target;

  @UiThread
  public RoomInviteFriendListPage_ViewBinding(RoomInviteFriendListPage target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", CustomRecyclerView.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.ll_expection, "field 'mErrorLayout'");
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLoadingLayout'");
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInviteFriendListPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields so that unbind succeeds only once, and a second call
    // throws at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mErrorLayout = null;
    target.mLoadingLayout = null;
    target.mEmptyLayout = null;
  }
}
