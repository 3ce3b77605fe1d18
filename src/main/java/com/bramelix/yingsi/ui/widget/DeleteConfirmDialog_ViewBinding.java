/*
 * Finds the delete confirm dialog's delete and cancel buttons and stores them in the dialog's
 * fields. Both clicks are debounced and sent to the dialog's single onViewClicked. The views are
 * also kept here so that unbind can null the dialog's fields and detach both listeners. A second
 * unbind throws.
 */
package com.bramelix.yingsi.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixriza.xgq.R;

public class DeleteConfirmDialog_ViewBinding implements Unbinder {
    public DeleteConfirmDialog target;

    /**
     * These are held only for unbind, which still needs the views after the dialog's fields are
     * cleared.
     */
    public View deleteButtonView;

    public View cancelButtonView;

    @UiThread
    public DeleteConfirmDialog_ViewBinding(final DeleteConfirmDialog target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is absent, and the cast throws if the view isn't a TextView.
        view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'onViewClicked'");
        target.deleteBtn = Utils.castView(view, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
        deleteButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
        target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
        cancelButtonView = view;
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
        DeleteConfirmDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deleteBtn = null;
        target.cancelBtn = null;

        // Detaching the listeners stops the dialog from receiving clicks once it is unbound.
        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
