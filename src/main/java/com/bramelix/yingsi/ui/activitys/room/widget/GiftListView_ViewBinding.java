/*
 * Binds a GiftListView's multi-state wrapper and recycler view from the given source view, and
 * nulls both on unbind. Construction throws if either id is absent or holds a different view
 * class, and unbind throws if called a second time.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.ixriza.app.lib.widget.MultiStateView;

public class GiftListView_ViewBinding implements Unbinder {
  public GiftListView target;

  @UiThread
  public GiftListView_ViewBinding(GiftListView target, View source) {
    this.target = target;

    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.gift_list_multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gift_list_recycler_view, "field 'mRecyclerView'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target's fields stay null until another binding is constructed for it.
    target.mMultiStateView = null;
    target.mRecyclerView = null;
  }
}
