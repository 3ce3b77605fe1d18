/*
 * Binds the phone registration form of MobileRegisterActivity. The phone, code and password
 * inputs, the get-code view and the clear-password icon are stored in activity fields. Taps on
 * get-code, clear-password and register call their activity methods. The register button is held
 * only by this binding. unbind nulls the activity fields, then detaches every listener, and may
 * run once.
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
import com.bramelix.yingsi.common.widget.MobileCodeTextView;

public class MobileRegisterActivity_ViewBinding implements Unbinder {
    public MobileRegisterActivity target;
    public View mobileCodeGetView;
    public View clearPwdView;
    public View registerView;

    @UiThread
    public MobileRegisterActivity_ViewBinding(final MobileRegisterActivity mobileRegisterActivity, View view) {
        this.target = mobileRegisterActivity;
        mobileRegisterActivity.mMobileView = Utils.findRequiredViewAsType(view, R.id.mobile, "field 'mMobileView'", EditText.class);
        mobileRegisterActivity.mMobileCodeView = Utils.findRequiredViewAsType(view, R.id.mobile_code, "field 'mMobileCodeView'", EditText.class);
        mobileRegisterActivity.mPasswordView = Utils.findRequiredViewAsType(view, R.id.password, "field 'mPasswordView'", EditText.class);
        // Looked up as a plain View, then cast to MobileCodeTextView for the activity field. A
        // wrong type or a missing id throws an IllegalStateException here, after the three inputs
        // are already set.
        View findRequiredView = Utils.findRequiredView(view, R.id.mobile_code_get, "field 'mMobileCodeGetView' and method 'onClickGetMobileCode'");
        mobileRegisterActivity.mMobileCodeGetView = Utils.castView(findRequiredView, R.id.mobile_code_get, "field 'mMobileCodeGetView'", MobileCodeTextView.class);
        this.mobileCodeGetView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                mobileRegisterActivity.onClickGetMobileCode();
            }
        });
        // The clear-password icon follows the same two-step find and cast, keeping the uncast
        // reference so unbind can clear its listener.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.clear_pwd, "field 'mClearPwd' and method 'onClickClearPwd'");
        mobileRegisterActivity.mClearPwd = Utils.castView(findRequiredView2, R.id.clear_pwd, "field 'mClearPwd'", ImageView.class);
        this.clearPwdView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                mobileRegisterActivity.onClickClearPwd();
            }
        });
        // The register view is not stored on the activity, so registerView is the only reference
        // for removing its listener.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.btn_register, "method 'onClickRegister'");
        this.registerView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                mobileRegisterActivity.onClickRegister();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MobileRegisterActivity mobileRegisterActivity = this.target;
        if (mobileRegisterActivity != null) {
            // Clearing target first makes any further unbind call fall through to the throw.
            this.target = null;
            mobileRegisterActivity.mMobileView = null;
            mobileRegisterActivity.mMobileCodeView = null;
            mobileRegisterActivity.mPasswordView = null;
            mobileRegisterActivity.mMobileCodeGetView = null;
            mobileRegisterActivity.mClearPwd = null;
            this.mobileCodeGetView.setOnClickListener(null);
            this.mobileCodeGetView = null;
            this.clearPwdView.setOnClickListener(null);
            this.clearPwdView = null;
            this.registerView.setOnClickListener(null);
            this.registerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
