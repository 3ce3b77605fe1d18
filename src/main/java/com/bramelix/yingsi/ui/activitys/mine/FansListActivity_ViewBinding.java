/*
 * Binds seven views of FansListActivity: the refresh layout and the list, plus a search area made
 * of its container, a ClearableEditText input, a show-search text view, an empty-result layout and
 * a cancel text view. None of them gets a click handler here, so unbind only nulls the seven
 * fields after checking that it has not already run. Lookups happen in order, so the first missing
 * or mistyped id stops the constructor with an exception and leaves the later fields unset.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.ClearableEditText;

public class FansListActivity_ViewBinding implements Unbinder {
  public FansListActivity target;

  @UiThread
  public FansListActivity_ViewBinding(FansListActivity target, View source) {
    this.target = target;

    // The cast is to the androidx SwipeRefreshLayout type, so any subclass of it in the layout
    // also passes.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", FrameLayout.class);
    target.searchEditView = Utils.findRequiredViewAsType(source, R.id.search_input_view, "field 'searchEditView'", ClearableEditText.class);
    target.searchShowView = Utils.findRequiredViewAsType(source, R.id.show_search_view, "field 'searchShowView'", TextView.class);
    target.searchResultEmptyLayout = Utils.findRequiredViewAsType(source, R.id.activity_search_result_no_show_search, "field 'searchResultEmptyLayout'", LinearLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.searchLayout = null;
    target.searchEditView = null;
    target.searchShowView = null;
    target.searchResultEmptyLayout = null;
    target.btnCancel = null;
  }
}
