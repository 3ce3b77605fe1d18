/*
 * Connects PhoneQuickLoginCodeActivity to its layout. The constructor finds the content tips text,
 * the code entry view, the verification-code text view and the login tips text inside the root
 * view and assigns them to the activity. It also routes clicks on the verification-code view to
 * onViewClicked. unbind clears those fields and the listener, and may run only once after
 * construction.
 */
package com.bramelix.yingsi.ui.activitys.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.common.widget.VerifCodeTextView;
import com.bramelix.yingsi.ui.widget.passwordview.AlonePasswordView;

public class PhoneQuickLoginCodeActivity_ViewBinding implements Unbinder {
    public PhoneQuickLoginCodeActivity target;

    /**
     * Holds the clickable verification-code view so that unbind can remove its listener without
     * relying on the activity field.
     */
    public View mobileCodeView;

    @UiThread
    public PhoneQuickLoginCodeActivity_ViewBinding(PhoneQuickLoginCodeActivity target, View source) {
        this.target = target;

        target.phoneContentTipsTextView = Utils.findRequiredViewAsType(source, R.id.phone_content_tips_text_view, "field 'phoneContentTipsTextView'", TextView.class);
        target.codeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'codeView'", AlonePasswordView.class);
        View view;
        // findRequiredView throws if the id is absent, and this description string names both the
        // field and the method in that error.
        view = Utils.findRequiredView(source, R.id.mobile_code_text_view, "field 'mobileCodeTextView' and method 'onViewClicked'");
        target.mobileCodeTextView = Utils.castView(view, R.id.mobile_code_text_view, "field 'mobileCodeTextView'", VerifCodeTextView.class);
        mobileCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.phoneLoginTipsTextView = Utils.findRequiredViewAsType(source, R.id.phone_login_tips_text_view, "field 'phoneLoginTipsTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneQuickLoginCodeActivity target = this.target;
        // A second unbind finds target null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneContentTipsTextView = null;
        target.codeView = null;
        target.mobileCodeTextView = null;
        target.phoneLoginTipsTextView = null;

        // Removing the listener drops the view's reference to the anonymous class, which holds the
        // activity.
        mobileCodeView.setOnClickListener(null);
        mobileCodeView = null;
    }
}
