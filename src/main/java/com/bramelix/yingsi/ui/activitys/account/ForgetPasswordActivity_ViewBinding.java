/*
 * Wires the forget-password screen. It finds the tips text, the code and password inputs and three
 * tappable views in a root view and stores them in ForgetPasswordActivity fields. Taps on the
 * get-code view, the clear-password icon and the complete button go to the matching activity
 * methods. The tappable views are also held in this binding, so unbind can detach their listeners
 * after nulling the activity's fields. Build one binding per root view and unbind it once.
 */
package com.bramelix.yingsi.ui.activitys.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.MobileCodeTextView;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    public ForgetPasswordActivity target;
    /**
     * Holds the uncast get-code view apart from the activity field, so unbind removes the listener
     * through this binding's own reference rather than through whatever the activity field holds
     * then.
     */
    public View mobileCodeGetView;
    public View clearPwdView;
    public View completeView;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity forgetPasswordActivity, View view) {
        this.target = forgetPasswordActivity;
        forgetPasswordActivity.phoneTipsTextView = Utils.findRequiredViewAsType(view, R.id.tips_phone, "field 'phoneTipsTextView'", TextView.class);
        forgetPasswordActivity.mMobileCodeView = Utils.findRequiredViewAsType(view, R.id.mobile_code, "field 'mMobileCodeView'", EditText.class);
        forgetPasswordActivity.mPasswordView = Utils.findRequiredViewAsType(view, R.id.password, "field 'mPasswordView'", EditText.class);
        // The view is found once as a plain View and then cast for the activity field; the uncast
        // reference is the one that carries the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.mobile_code_get, "field 'mMobileCodeGetView' and method 'onClickGetMobileCode'");
        forgetPasswordActivity.mMobileCodeGetView = Utils.castView(findRequiredView, R.id.mobile_code_get, "field 'mMobileCodeGetView'", MobileCodeTextView.class);
        this.mobileCodeGetView = findRequiredView;
        // The debouncing listener ignores a tap that arrives before the main thread has re-enabled
        // clicks after the previous tap, so a fast double tap reaches onClickGetMobileCode only
        // once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                forgetPasswordActivity.onClickGetMobileCode();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.clear_pwd, "field 'mClearPwd' and method 'onClickClearPwd'");
        forgetPasswordActivity.mClearPwd = Utils.castView(findRequiredView2, R.id.clear_pwd, "field 'mClearPwd'", ImageView.class);
        this.clearPwdView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                forgetPasswordActivity.onClickClearPwd();
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.btn_complete, "field 'btnComplete' and method 'onClickComplete'");
        forgetPasswordActivity.btnComplete = Utils.castView(findRequiredView3, R.id.btn_complete, "field 'btnComplete'", TextView.class);
        this.completeView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                forgetPasswordActivity.onClickComplete();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity forgetPasswordActivity = this.target;
        if (forgetPasswordActivity != null) {
            // Clearing target first marks the binding as spent; a second call finds it null and
            // throws.
            this.target = null;
            forgetPasswordActivity.phoneTipsTextView = null;
            forgetPasswordActivity.mMobileCodeView = null;
            forgetPasswordActivity.mPasswordView = null;
            forgetPasswordActivity.mMobileCodeGetView = null;
            forgetPasswordActivity.mClearPwd = null;
            forgetPasswordActivity.btnComplete = null;
            this.mobileCodeGetView.setOnClickListener(null);
            this.mobileCodeGetView = null;
            this.clearPwdView.setOnClickListener(null);
            this.clearPwdView = null;
            this.completeView.setOnClickListener(null);
            this.completeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
