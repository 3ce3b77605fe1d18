/*
 * Wires the login fragment's layout to the fragment. The constructor looks up the mobile and
 * password inputs, the clear-password icon and the login button by id, and stores them in the
 * fragment's fields. It also attaches click handlers for clearing the password, logging in and the
 * forgot-password link. The three clickable views are kept in this object so unbind can detach
 * their listeners and drop the fragment's view fields, and unbind may run only once.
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

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  public LoginFragment target;

  public View clearPwdView;

  public View loginButtonView;

  public View forgetPwdView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each one is saved in its own field before the next
    // lookup overwrites it.
    View view;
    // Throws if the id is absent from source or the view is not an EditText, so binding fails at
    // once rather than leaving a null field.
    target.mMobileView = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobileView'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'mClearPwd' and method 'onClickClearPwd'");
    target.mClearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'mClearPwd'", ImageView.class);
    clearPwdView = view;
    // The debouncing listener ignores a click that arrives before the main thread has finished
    // handling the previous debounced click, so a double tap calls the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClickMobileLogin'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMobileLogin();
      }
    });
    // Only a listener is bound here; the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClickForgetPwd'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgetPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind lands here, because the first call nulls target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileView = null;
    target.mPasswordView = null;
    target.mClearPwd = null;
    target.mBtnLogin = null;

    // Listeners are removed as well as references dropped, so a view that outlives the fragment no
    // longer calls back into it.
    clearPwdView.setOnClickListener(null);
    clearPwdView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }


}
