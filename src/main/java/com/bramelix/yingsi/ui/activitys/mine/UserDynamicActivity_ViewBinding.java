/*
 * Fills the five view fields that UserDynamicActivity reads, looking each up by id in a layout
 * root, and clears them on unbind. Because findRequiredViewAsType throws when an id is missing or
 * has another type, a binding that completes leaves none of these fields null; unbind sets them
 * back to null.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;
import com.bramelix.yingsi.ui.widget.PublishDynamicTipsView;
import com.ixriza.app.lib.widget.MultiStateView;

public class UserDynamicActivity_ViewBinding implements Unbinder {
    public UserDynamicActivity target;

    @UiThread
    public UserDynamicActivity_ViewBinding(UserDynamicActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", ColorSwipeRefreshLayout.class);
        target.publishDynamicTv = Utils.findRequiredViewAsType(source, R.id.publish_dynamic_tv, "field 'publishDynamicTv'", PublishDynamicTipsView.class);
        target.releaseDynamicsLayout = Utils.findRequiredViewAsType(source, R.id.release_dynamics_layout, "field 'releaseDynamicsLayout'", RelativeLayout.class);
        // multiStateView supplies the empty and error views that the activity wires to retry, so
        // the root must contain it for the binding to succeed.
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDynamicActivity target = this.target;
        // A repeat unbind throws here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.publishDynamicTv = null;
        target.releaseDynamicsLayout = null;
        target.multiStateView = null;
    }
}
