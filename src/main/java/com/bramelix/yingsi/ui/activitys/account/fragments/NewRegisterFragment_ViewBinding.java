/*
 * Binds the registration form. The mobile, verification code and password inputs, the get-code
 * text view, the clear-password icon and the register button go into fragment fields. Clicks on
 * get-code, clear password, register and the to-login link are forwarded to the fragment. The
 * clickable views are kept here so unbind can detach their listeners; unbind nulls the six
 * fragment view fields and may run only once.
 */
package com.bramelix.yingsi.ui.activitys.account.fragments;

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

public class NewRegisterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  public NewRegisterFragment target;

  public View getMobileCodeView;

  public View clearPwdView;

  public View registerButtonView;

  public View toLoginView;

  @UiThread
  public NewRegisterFragment_ViewBinding(final NewRegisterFragment target, View source) {
    this.target = target;

    // Reused for each clickable view; each value is stored in a field before the next lookup
    // replaces it.
    View view;
    target.mMobileView = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobileView'", EditText.class);
    target.mMobileCodeView = Utils.findRequiredViewAsType(source, R.id.et_mobile_code, "field 'mMobileCodeView'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordView'", EditText.class);
    // The view must be a MobileCodeTextView, which the cast below checks; a view of any other
    // class makes binding throw.
    view = Utils.findRequiredView(source, R.id.tv_get_mobile_code, "field 'mMobileCodeGetView' and method 'onClickGetMobileCode'");
    target.mMobileCodeGetView = Utils.castView(view, R.id.tv_get_mobile_code, "field 'mMobileCodeGetView'", MobileCodeTextView.class);
    getMobileCodeView = view;
    // Debounced, so a quick second tap before the main thread handles the first does not call
    // onClickGetMobileCode again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetMobileCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'mClearPwd' and method 'onClickClearPwd'");
    target.mClearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'mClearPwd'", ImageView.class);
    clearPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearPwd();
      }
    });
    // The description string appears only in the exception message when the view is missing or of
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClickRegister'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    // Only a listener here; the fragment keeps no field for the login link.
    view = Utils.findRequiredView(source, R.id.tv_to_login, "method 'onClickToLogin'");
    toLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRegisterFragment target = this.target;
    // Reached on a second unbind, because the first call nulls target before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileView = null;
    target.mMobileCodeView = null;
    target.mPasswordView = null;
    target.mMobileCodeGetView = null;
    target.mClearPwd = null;
    target.btnRegister = null;

    // Each kept view is detached and then its reference dropped, so no listener can call the
    // fragment after unbind.
    getMobileCodeView.setOnClickListener(null);
    getMobileCodeView = null;
    clearPwdView.setOnClickListener(null);
    clearPwdView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    toLoginView.setOnClickListener(null);
    toLoginView = null;
  }
}
