/*
 * Binds the notices list and a ColorSwipeRefreshLayout from a layout root into
 * SystemNoticesActivity, and clears both on unbind.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;

public class SystemNoticesActivity_ViewBinding implements Unbinder {
    public SystemNoticesActivity target;

    @UiThread
    public SystemNoticesActivity_ViewBinding(SystemNoticesActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
        // The view under swipe_refresh is cast to the app's ColorSwipeRefreshLayout, so the layout
        // must declare that widget type for this id or binding throws.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", ColorSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemNoticesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Because target is dropped first, a second unbind throws in the check above.
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
