/*
 * Connects PhoneQuickLoginActivity to its layout. The constructor finds the phone input, the login
 * button and the tips text inside the given root view, stores them in the activity's fields, and
 * sends login button clicks to the activity's onViewClicked. unbind undoes all of this and may be
 * called only once after construction.
 */
package com.bramelix.yingsi.ui.activitys.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.ClearableEditText;

public class PhoneQuickLoginActivity_ViewBinding implements Unbinder {
    public PhoneQuickLoginActivity target;

    /**
     * Kept so unbind can remove the click listener even after the activity's loginBtn field has
     * been cleared.
     */
    public View loginBtnView;

    @UiThread
    public PhoneQuickLoginActivity_ViewBinding(PhoneQuickLoginActivity target, View source) {
        this.target = target;

        target.phoneEditTextView = Utils.findRequiredViewAsType(source, R.id.phone_edit_text_view, "field 'phoneEditTextView'", ClearableEditText.class);
        View view;
        // One view serves as both the loginBtn field and the click target, so it is looked up once
        // and cast separately.
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
        loginBtnView = view;
        // The debouncing listener drops rapid repeat taps, so one press does not run onViewClicked
        // twice.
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
        PhoneQuickLoginActivity target = this.target;
        // Clearing target before the fields makes a second unbind fail here instead of touching
        // the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneEditTextView = null;
        target.loginBtn = null;
        target.phoneLoginTipsTextView = null;

        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
    }
}
