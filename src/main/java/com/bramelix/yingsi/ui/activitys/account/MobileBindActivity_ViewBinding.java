/*
 * Binds the phone-binding form of MobileBindActivity. The phone, code, password and invite-code
 * inputs, the get-code view and the clear-password icon are written to activity fields. Taps on
 * get-code, clear-password and bind go to their activity methods. The bind button is kept only in
 * this binding. unbind reverses all of this, clearing the activity fields first and then each
 * listener, and throws if called twice.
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

public class MobileBindActivity_ViewBinding implements Unbinder {
    public MobileBindActivity target;
    public View mobileCodeGetView;
    public View clearPwdView;
    public View bindView;

    @UiThread
    public MobileBindActivity_ViewBinding(final MobileBindActivity mobileBindActivity, View view) {
        this.target = mobileBindActivity;
        mobileBindActivity.mMobileView = Utils.findRequiredViewAsType(view, R.id.mobile, "field 'mMobileView'", EditText.class);
        mobileBindActivity.mMobileCodeView = Utils.findRequiredViewAsType(view, R.id.mobile_code, "field 'mMobileCodeView'", EditText.class);
        // Found as a plain View for the listener, then cast to MobileCodeTextView for the
        // activity; castView throws if the view has another type.
        View findRequiredView = Utils.findRequiredView(view, R.id.mobile_code_get, "field 'mMobileCodeGetView' and method 'onClickGetMobileCode'");
        mobileBindActivity.mMobileCodeGetView = Utils.castView(findRequiredView, R.id.mobile_code_get, "field 'mMobileCodeGetView'", MobileCodeTextView.class);
        this.mobileCodeGetView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                mobileBindActivity.onClickGetMobileCode();
            }
        });
        mobileBindActivity.mPasswordView = Utils.findRequiredViewAsType(view, R.id.password, "field 'mPasswordView'", EditText.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.clear_pwd, "field 'mClearPwd' and method 'onClickClearPwd'");
        mobileBindActivity.mClearPwd = Utils.castView(findRequiredView2, R.id.clear_pwd, "field 'mClearPwd'", ImageView.class);
        this.clearPwdView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                mobileBindActivity.onClickClearPwd();
            }
        });
        // The invite-code input is only stored; it has no listener.
        mobileBindActivity.mInviteCode = Utils.findRequiredViewAsType(view, R.id.invite_code, "field 'mInviteCode'", EditText.class);
        // The bind button is not stored on the activity, so bindView is the only handle for
        // removing its listener.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.bind, "method 'onClickBind'");
        this.bindView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                mobileBindActivity.onClickBind();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MobileBindActivity mobileBindActivity = this.target;
        if (mobileBindActivity != null) {
            // Nulling target before anything else turns a repeated call into the
            // IllegalStateException below.
            this.target = null;
            mobileBindActivity.mMobileView = null;
            mobileBindActivity.mMobileCodeView = null;
            mobileBindActivity.mMobileCodeGetView = null;
            mobileBindActivity.mPasswordView = null;
            mobileBindActivity.mClearPwd = null;
            mobileBindActivity.mInviteCode = null;
            this.mobileCodeGetView.setOnClickListener(null);
            this.mobileCodeGetView = null;
            this.clearPwdView.setOnClickListener(null);
            this.clearPwdView = null;
            this.bindView.setOnClickListener(null);
            this.bindView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
