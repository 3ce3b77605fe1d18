/*
 * Finds the recycler view and the swipe-refresh layout under the source root, stores them on the
 * member-list activity, and nulls both fields in unbind. No listeners are attached, so unbind has
 * nothing else to detach.
 */
package com.bramelix.yingsi.ui.activitys.letter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;

public class LetterGroupMemberListActivity_ViewBinding implements Unbinder {
    public LetterGroupMemberListActivity target;

    @UiThread
    public LetterGroupMemberListActivity_ViewBinding(LetterGroupMemberListActivity target, View source) {
        this.target = target;

        // Either lookup throws if its id is absent, which leaves the later field unset.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", ColorSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LetterGroupMemberListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this.target first is what makes a second unbind call throw at the check above.
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
