/*
 * Binds a SingleConfirmDialog's message text and OK button inside a source view. OK clicks,
 * filtered for rapid repeats, go to the dialog's onClickOk. unbind clears both fields and the
 * listener, and it throws if called twice.
 */
package com.bramelix.yingsi.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.bytertc.R;

public class SingleConfirmDialog_ViewBinding implements Unbinder {
    public SingleConfirmDialog target;

    public View okViewRef;

    @UiThread
    public SingleConfirmDialog_ViewBinding(SingleConfirmDialog target, View source) {
        this.target = target;

        View view;
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", TextView.class);
        // The clicked view is not passed on, since onClickOk takes no arguments.
        view = Utils.findRequiredView(source, com.bramelix.yingsi.R.id.okView, "field 'okView' and method 'onClickOk'");
        target.okView = Utils.castView(view, com.bramelix.yingsi.R.id.okView, "field 'okView'", TextView.class);
        okViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickOk();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleConfirmDialog target = this.target;
        // A second unbind ends up here because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.contentView = null;
        target.okView = null;


        // okViewRef keeps the button so that its listener, which captures target, can be removed
        // after the target's fields are nulled.
        okViewRef.setOnClickListener(null);
        okViewRef = null;
    }
}
