/*
 * Binds the seven views of PraiseYsListActivity's layout into its fields, and unbind nulls them
 * again. No listeners are set here; the activity wires them itself in setUpList, so the fields
 * must be bound before that runs.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixriza.xgq.R;

public class PraiseYsListActivity_ViewBinding implements Unbinder {
    public PraiseYsListActivity target;

    @UiThread
    public PraiseYsListActivity_ViewBinding(PraiseYsListActivity praiseYsListActivity, View view) {
        this.target = praiseYsListActivity;
        // Each lookup throws if the id is missing from the layout or the view is not of the named
        // class.
        praiseYsListActivity.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        praiseYsListActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        praiseYsListActivity.searchLayout = Utils.findRequiredViewAsType(view, R.id.search_layout, "field 'searchLayout'", FrameLayout.class);
        praiseYsListActivity.searchEditView = Utils.findRequiredViewAsType(view, R.id.search_edit_view, "field 'searchEditView'", EditText.class);
        praiseYsListActivity.searchShowView = Utils.findRequiredViewAsType(view, R.id.search_show_view, "field 'searchShowView'", TextView.class);
        praiseYsListActivity.searchResultEmptyLayout = Utils.findRequiredViewAsType(view, R.id.search_result_empty_layout, "field 'searchResultEmptyLayout'", LinearLayout.class);
        praiseYsListActivity.btnCancel = Utils.findRequiredViewAsType(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PraiseYsListActivity praiseYsListActivity = this.target;
        // A null target means bindings were already cleared, so a second unbind call throws.
        if (praiseYsListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;
        praiseYsListActivity.swipeRefreshLayout = null;
        praiseYsListActivity.recyclerView = null;
        praiseYsListActivity.searchLayout = null;
        praiseYsListActivity.searchEditView = null;
        praiseYsListActivity.searchShowView = null;
        praiseYsListActivity.searchResultEmptyLayout = null;
        praiseYsListActivity.btnCancel = null;
    }
}
