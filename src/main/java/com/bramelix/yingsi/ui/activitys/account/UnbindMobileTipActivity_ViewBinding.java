/*
 * Wires a click listener on one view of UnbindMobileTipActivity's layout to the activity's
 * no-argument onClickViews, and removes that listener in unbind.
 */
package com.bramelix.yingsi.ui.activitys.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UnbindMobileTipActivity_ViewBinding implements Unbinder {
    public UnbindMobileTipActivity target;

    public View clickableView;

    @UiThread
    public UnbindMobileTipActivity_ViewBinding(UnbindMobileTipActivity target, View source) {
        this.target = target;

        View view;
        // No activity field is assigned; the view is kept only in clickableView so the listener
        // can be detached later.
        view = Utils.findRequiredView(source, R.id.textListRecyclerView, "method 'onClickViews'");
        clickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on, because onClickViews takes no argument.
                target.onClickViews();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws on a second call, because target is cleared right after this check.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
