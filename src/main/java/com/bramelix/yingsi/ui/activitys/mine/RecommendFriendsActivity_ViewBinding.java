/*
 * Looks up a list and its pull-to-refresh container in a layout root, stores them in
 * RecommendFriendsActivity's fields, and clears both on unbind.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class RecommendFriendsActivity_ViewBinding implements Unbinder {
    public RecommendFriendsActivity target;

    @UiThread
    public RecommendFriendsActivity_ViewBinding(RecommendFriendsActivity target, View source) {
        this.target = target;

        // Both rv_list and swipe_refresh must be present in source; a missing or wrongly typed
        // view makes Utils throw, which stops construction.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendFriendsActivity target = this.target;
        // Unbind works once per binding; target is dropped just below, so a repeat call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
