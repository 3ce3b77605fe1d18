/*
 * Binds the add-manager dialog's swipe refresh layout, list and empty-state text from an inflated
 * layout, and unbind() nulls them again. Construction happens on the UI thread, and each binding
 * may be unbound just once.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.common.widget.CustomSwipeRefreshLayout;

public class BlindDateRoomAddManagerDialog_ViewBinding implements Unbinder {
    public BlindDateRoomAddManagerDialog dialog;

    @UiThread
    public BlindDateRoomAddManagerDialog_ViewBinding(BlindDateRoomAddManagerDialog dialog, View source) {
        this.dialog = dialog;

        // Each typed lookup throws IllegalStateException naming the field when the id is missing
        // or the view's class does not match, so the layout must provide all three ids.
        dialog.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
        dialog.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", CustomRecyclerView.class);
        // The empty view is cast to TextView, so replacing it with a non-text widget in the layout
        // breaks construction.
        dialog.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BlindDateRoomAddManagerDialog dialog = this.dialog;
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With the reference gone, a second unbind() fails the check above rather than clearing
        // fields twice.
        this.dialog = null;

        dialog.mRefreshLayout = null;
        dialog.mRecyclerView = null;
        dialog.mEmptyView = null;
    }
}
