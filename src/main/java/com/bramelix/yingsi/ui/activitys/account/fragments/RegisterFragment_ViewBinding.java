/*
 * Binds a registration form to its fragment. The mobile, verification code and password inputs,
 * the get-code text view and the clear-password icon are stored in fragment fields. Clicks on
 * get-code, clear password, register and the to-login link are forwarded to fragment methods. The
 * register button and the login link get click handlers only, with no fragment field. The
 * clickable views are held here so unbind can remove their listeners, and unbind is allowed once.
 */
package com.bramelix.yingsi.ui.activitys.account.fragments;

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

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null value makes a later unbind throw.
   */
  public RegisterFragment target;

  public View getMobileCodeView;

  public View clearPwdView;

  public View registerButtonView;

  public View toLoginView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    // Reused across the clickable views; each one is copied into its own field before the next
    // lookup.
    View view;
    target.mMobileView = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobileView'", EditText.class);
    target.mMobileCodeView = Utils.findRequiredViewAsType(source, R.id.et_mobile_code, "field 'mMobileCodeView'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordView'", EditText.class);
    // Fetched untyped so the same view can be cast for the field and receive a listener; the cast
    // to MobileCodeTextView throws if the layout uses another class.
    view = Utils.findRequiredView(source, R.id.tv_get_mobile_code, "field 'mMobileCodeGetView' and method 'onClickGetMobileCode'");
    target.mMobileCodeGetView = Utils.castView(view, R.id.tv_get_mobile_code, "field 'mMobileCodeGetView'", MobileCodeTextView.class);
    getMobileCodeView = view;
    // The debouncing listener ignores clicks arriving before the main thread has handled the
    // previous debounced click.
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
    // Only the click handler is bound; the fragment gets no field for the register button, so
    // unbind has nothing of it to null on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClickRegister'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    // The login link is required; a layout without this id throws.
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
    RegisterFragment target = this.target;
    // Thrown on a second unbind, since the first nulls target before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileView = null;
    target.mMobileCodeView = null;
    target.mPasswordView = null;
    // Five fragment fields are cleared here, matching the five assigned in the constructor.
    target.mMobileCodeGetView = null;
    target.mClearPwd = null;

    // Listeners are removed before the references are dropped, so views that outlive the fragment
    // stop calling into it.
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
