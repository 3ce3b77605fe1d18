/*
 * Fills the fragment's RecyclerView and ColorSwipeRefreshLayout fields with views found by id in
 * the inflated layout, and clears them again on unbind.
 */
package com.bramelix.yingsi.ui.activitys.home.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;

public class MyLoveUserListFragment_ViewBinding implements Unbinder {
    public MyLoveUserListFragment target;

    @UiThread
    public MyLoveUserListFragment_ViewBinding(MyLoveUserListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type, and names
        // the field in its message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", ColorSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLoveUserListFragment target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
