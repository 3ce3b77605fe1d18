/*
 * Binds three views of the like list into the activity: the RecyclerView, its refresh wrapper and
 * the mask overlay. The constructor requires source to already contain all three ids, and unbind
 * reverses the binding and may be called only once.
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

public class WhoLoveMeActivity_ViewBinding implements Unbinder {
  public WhoLoveMeActivity target;

  @UiThread
  public WhoLoveMeActivity_ViewBinding(WhoLoveMeActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", ColorSwipeRefreshLayout.class);
    target.previewMaskUserView = Utils.findRequiredViewAsType(source, R.id.preview_mask_user_view, "field 'previewMaskUserView'", PreventMaskUserView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhoLoveMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before clearing the fields means a repeated call is caught by the check
    // above instead of writing nulls into a stale activity.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.previewMaskUserView = null;
  }
}
