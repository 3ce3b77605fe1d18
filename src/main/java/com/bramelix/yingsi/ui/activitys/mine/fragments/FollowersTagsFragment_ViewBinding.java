/*
 * Binds the fragment's annotated view fields to views in the inflated layout and clears them again
 * on unbind. The constructor looks each view up by id and casts it to the field's type, and unbind
 * nulls the same nine fields. A binding can be released once.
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

public class FollowersTagsFragment_ViewBinding implements Unbinder {
  private FollowersTagsFragment target;

  @UiThread
  public FollowersTagsFragment_ViewBinding(FollowersTagsFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchUserRootLayout = Utils.findRequiredViewAsType(source, R.id.search_user_root_layout, "field 'searchUserRootLayout'", RelativeLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", FrameLayout.class);
    target.searchEditView = Utils.findRequiredViewAsType(source, R.id.search_edit_view, "field 'searchEditView'", ClearableEditText.class);
    target.searchShowView = Utils.findRequiredViewAsType(source, R.id.search_show_view, "field 'searchShowView'", TextView.class);
    target.searchResultEmptyLayout = Utils.findRequiredViewAsType(source, R.id.search_result_empty_layout, "field 'searchResultEmptyLayout'", LinearLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.searchUserEmptyResultTitleView = Utils.findRequiredViewAsType(source, R.id.search_user_empty_result_title_view, "field 'searchUserEmptyResultTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowersTagsFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the released view hierarchy; fragment
    // code that touches them afterwards sees null.
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.searchUserRootLayout = null;
    target.searchLayout = null;
    target.searchEditView = null;
    target.searchShowView = null;
    target.searchResultEmptyLayout = null;
    target.btnCancel = null;
    target.searchUserEmptyResultTitleView = null;
  }
}
