/*
 * Connects the login fragment that has a register link to its layout. The mobile and password
 * inputs, the clear-password icon and the login button are stored in fragment fields. Four click
 * targets forward to fragment methods: clear password, login, forgot password and register. Each
 * clickable view is kept here so unbind can remove its listener, and unbind clears everything once
 * and rejects a second call.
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

public class NewLoginFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings are gone.
   */
  public NewLoginFragment target;

  public View clearPwdView;

  public View loginButtonView;

  public View forgetPwdView;

  public View registerView;

  @UiThread
  public NewLoginFragment_ViewBinding(final NewLoginFragment target, View source) {
    this.target = target;

    // One local reused per clickable view; its value is copied to a field before each new lookup.
    View view;
    target.mMobileView = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobileView'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordView'", EditText.class);
    // Fetched untyped first so the same instance can be cast for the fragment field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'mClearPwd' and method 'onClickClearPwd'");
    target.mClearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'mClearPwd'", ImageView.class);
    clearPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClickMobileLogin'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    loginButtonView = view;
    // Debounced: a second click delivered before the main thread has processed the previous
    // debounced click is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMobileLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClickForgetPwd'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgetPwd();
      }
    });
    // The register link must be present in the layout; a layout without it throws here.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is nulled.
    NewLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileView = null;
    target.mPasswordView = null;
    target.mClearPwd = null;
    target.mBtnLogin = null;

    clearPwdView.setOnClickListener(null);
    clearPwdView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    // Each kept view loses its listener, so it no longer calls into a fragment that has been torn
    // down.
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
