/*
 * Looks up the swipe-to-refresh container and the list of a BondRankingListDetailsActivity inside
 * a given root view and writes them into that activity's fields. unbind later nulls both fields.
 * The constructor must run before the activity touches either field, and unbind may run only once
 * per binding.
 */
package com.bramelix.yingsi.ui.activitys.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;

public class BondRankingListDetailsActivity_ViewBinding implements Unbinder {
    public BondRankingListDetailsActivity target;

    @UiThread
    public BondRankingListDetailsActivity_ViewBinding(BondRankingListDetailsActivity bondRankingListDetailsActivity, View view) {
        this.target = bondRankingListDetailsActivity;
        // Each lookup throws an IllegalStateException if the id is missing or the view has another
        // type; the quoted field name is used only in that message.
        bondRankingListDetailsActivity.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", ColorSwipeRefreshLayout.class);
        bondRankingListDetailsActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        BondRankingListDetailsActivity bondRankingListDetailsActivity = this.target;
        if (bondRankingListDetailsActivity != null) {
            // Nulling target first is what sends a second unbind call to the throw below.
            this.target = null;
            bondRankingListDetailsActivity.swipeRefreshLayout = null;
            bondRankingListDetailsActivity.recyclerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
