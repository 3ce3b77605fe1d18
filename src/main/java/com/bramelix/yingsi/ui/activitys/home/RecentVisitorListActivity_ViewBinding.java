/*
 * Binds the visitor list's RecyclerView, its refresh wrapper and the mask overlay view from source
 * into the activity, and releases all three on unbind. No listeners are attached, so unbind only
 * has to null fields. The target reference is kept until unbind, which reads it once and then
 * drops it.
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
import com.bramelix.yingsi.ui.widget.PreventMaskUserView;

public class RecentVisitorListActivity_ViewBinding implements Unbinder {
  public RecentVisitorListActivity target;

  @UiThread
  public RecentVisitorListActivity_ViewBinding(RecentVisitorListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message when the id is
    // missing or the view is not of the requested class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", ColorSwipeRefreshLayout.class);
    target.previewMaskUserView = Utils.findRequiredViewAsType(source, R.id.preview_mask_user_view, "field 'previewMaskUserView'", PreventMaskUserView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentVisitorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.previewMaskUserView = null;
  }
}
