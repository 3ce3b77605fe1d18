/*
 * Butter Knife view binding for the follow-list fragment: the constructor finds each required view
 * by ID under the root view and stores it in the fragment's matching field, failing with the field
 * name if a view is missing or of the wrong type. unbind clears every field and drops the
 * fragment, so a second call throws.
 */
package com.bramelix.yingsi.ui.activitys.mine.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.common.widget.ClearableEditText;
import com.ixriza.xgq.R;

/**
 * Holds the fragment only between binding and unbind.
 */
public class FollowersListFragment_ViewBinding implements Unbinder {
  private FollowersListFragment target;

  @UiThread
  public FollowersListFragment_ViewBinding(FollowersListFragment target, View source) {
    this.target = target;

    // Each lookup must succeed; the quoted field name is used in the error message when it fails.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchUserRootLayout = Utils.findRequiredViewAsType(source, R.id.search_user_root_layout, "field 'searchUserRootLayout'", RelativeLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", FrameLayout.class);
    target.searchEditView = Utils.findRequiredViewAsType(source, R.id.search_edit_view, "field 'searchEditView'", ClearableEditText.class);
    target.searchShowView = Utils.findRequiredViewAsType(source, R.id.search_show_view, "field 'searchShowView'", TextView.class);
    target.searchResultEmptyLayout = Utils.findRequiredViewAsType(source, R.id.search_result_empty_layout, "field 'searchResultEmptyLayout'", LinearLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowersListFragment target = this.target;
    // target is cleared on the first unbind, so this check throws on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.searchUserRootLayout = null;
    target.searchLayout = null;
    target.searchEditView = null;
    target.searchShowView = null;
    target.searchResultEmptyLayout = null;
    target.btnCancel = null;
  }
}
