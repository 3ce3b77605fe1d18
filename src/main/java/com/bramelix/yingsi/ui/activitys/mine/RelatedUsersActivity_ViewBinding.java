/*
 * Connects RelatedUsersActivity to its layout. The constructor looks up four required views by id,
 * assigns them to the activity's fields, and routes back-button clicks to onViewClicked through a
 * debouncing listener. unbind undoes this once, clearing the fields and the click listener; a
 * second call throws because the target is already cleared.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixriza.app.lib.widget.MultiStateView;
import com.ixriza.xgq.R;

public class RelatedUsersActivity_ViewBinding implements Unbinder {
    public RelatedUsersActivity target;

    public View backButton;

    @UiThread
    public RelatedUsersActivity_ViewBinding(final RelatedUsersActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the given description if the id is missing, or if the view does
        // not have the expected type.
        target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
        target.relatedUserNameView = Utils.findRequiredViewAsType(source, R.id.related_user_name_view, "field 'relatedUserNameView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        // Kept so that unbind can detach the click listener.
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RelatedUsersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes any repeated call fail the check above.
        this.target = null;

        target.mMultiStateView = null;
        target.relatedUserNameView = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        backButton.setOnClickListener(null);
        backButton = null;
    }
}
