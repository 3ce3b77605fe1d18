/*
 * Binds ResetPasswordActivity's mobile input field from the root view and sends clicks on the next
 * button to onViewClicked; unbind clears both.
 */
package com.bramelix.yingsi.ui.activitys.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.ClearableEditText;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    public ResetPasswordActivity target;

    /**
     * Only the next button is stored here, because the activity has no field for it and unbind
     * still needs it to remove the listener.
     */
    public View clickableView;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        this.target = target;

        target.mMobileView = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobileView'", ClearableEditText.class);
        View view;
        // The description mentions only the method, since no field receives this view.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        clickableView = view;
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
        ResetPasswordActivity target = this.target;
        // Guards against unbinding twice, because target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMobileView = null;

        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
