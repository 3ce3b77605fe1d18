/*
 * Binds the phone login form of MobileLoginActivity. The phone and password inputs and a
 * clear-password icon go into activity fields, and taps on clear-password, register,
 * forget-password and login go to the matching methods. Only the clear-password icon is both
 * stored on the activity and given a listener. The register, forget-password and login views exist
 * only in this binding, for listener removal.
 */
package com.bramelix.yingsi.ui.activitys.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;

public class MobileLoginActivity_ViewBinding implements Unbinder {
    public MobileLoginActivity target;
    public View clearPwdView;
    public View registerView;
    public View forgetPasswordView;
    public View loginView;

    @UiThread
    public MobileLoginActivity_ViewBinding(final MobileLoginActivity mobileLoginActivity, View view) {
        this.target = mobileLoginActivity;
        mobileLoginActivity.mMobileView = Utils.findRequiredViewAsType(view, R.id.mobile, "field 'mMobileView'", EditText.class);
        mobileLoginActivity.mPasswordView = Utils.findRequiredViewAsType(view, R.id.password, "field 'mPasswordView'", EditText.class);
        // Found once and cast to ImageView for the activity. The uncast reference is kept for the
        // listener, and castView throws if the view has another type.
        View findRequiredView = Utils.findRequiredView(view, R.id.clear_pwd, "field 'mClearPwd' and method 'onClickClearPwd'");
        mobileLoginActivity.mClearPwd = Utils.castView(findRequiredView, R.id.clear_pwd, "field 'mClearPwd'", ImageView.class);
        this.clearPwdView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                mobileLoginActivity.onClickClearPwd();
            }
        });
        // Register, forget-password and login are looked up by handler name only; a missing id
        // throws and leaves earlier bindings in place.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btn_register, "method 'onClickRegister'");
        this.registerView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                mobileLoginActivity.onClickRegister();
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.forget_password, "method 'onClickForgetPassword'");
        this.forgetPasswordView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                mobileLoginActivity.onClickForgetPassword();
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.login, "method 'onClickLogin'");
        this.loginView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // onClickLogin takes no argument here, because only this one view triggers it.
                mobileLoginActivity.onClickLogin();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MobileLoginActivity mobileLoginActivity = this.target;
        if (mobileLoginActivity != null) {
            // Clears the three activity fields, then detaches all four listeners; a second call
            // throws because target is already null.
            this.target = null;
            mobileLoginActivity.mMobileView = null;
            mobileLoginActivity.mPasswordView = null;
            mobileLoginActivity.mClearPwd = null;
            this.clearPwdView.setOnClickListener(null);
            this.clearPwdView = null;
            this.registerView.setOnClickListener(null);
            this.registerView = null;
            this.forgetPasswordView.setOnClickListener(null);
            this.forgetPasswordView = null;
            this.loginView.setOnClickListener(null);
            this.loginView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
