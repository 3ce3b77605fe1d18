/*
 * Binds the fragment's recycler view and swipe-refresh layout from the inflated view, and clears
 * both fields again on unbind.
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

public class ManyPeopleXQFragment_ViewBinding implements Unbinder {
    public ManyPeopleXQFragment target;

    /**
     * Each lookup fails at once if the id is missing or the view is of another type, naming the
     * field in the message.
     */
    @UiThread
    public ManyPeopleXQFragment_ViewBinding(ManyPeopleXQFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", ColorSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManyPeopleXQFragment target = this.target;
        // A second unbind throws, because the first call clears target; the fragment's view fields
        // are nulled so the destroyed views are no longer referenced.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
