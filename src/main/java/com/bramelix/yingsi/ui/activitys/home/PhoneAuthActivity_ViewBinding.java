/*
 * Binds PhoneAuthActivity's phone verification screen: labels for the hint and the current phone,
 * EditTexts for the new phone and the code, a confirm button that calls onPhoneChange, a
 * MobileCodeTextView button that calls sendVerifyCode, and two LinearLayouts for the waiting and
 * success states. Both handlers take no arguments, so each button maps to exactly one action.
 * unbind nulls the eight activity fields, then detaches both listeners, and throws if run twice.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.MobileCodeTextView;

public class PhoneAuthActivity_ViewBinding implements Unbinder {
  public PhoneAuthActivity target;

  /**
   * Kept separately from mBtnChangeConfirm so its listener can be removed after the activity field
   * is nulled.
   */
  public View confirmChangeView;

  public View getVerifyCodeView;

  @UiThread
  public PhoneAuthActivity_ViewBinding(final PhoneAuthActivity target, View source) {
    this.target = target;

    View view;
    // mTvTitle is bound to change_hint and mTvPhone to origin_phone. The lookup depends only on
    // these ids, not on the field names.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.change_hint, "field 'mTvTitle'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.origin_phone, "field 'mTvPhone'", TextView.class);
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mEdPhone'", EditText.class);
    target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'mVerifyCode'", EditText.class);
    // The confirm button is cast to TextView, and its click calls onPhoneChange with no view
    // argument.
    view = Utils.findRequiredView(source, R.id.confirm_change, "field 'mBtnChangeConfirm' and method 'onPhoneChange'");
    target.mBtnChangeConfirm = Utils.castView(view, R.id.confirm_change, "field 'mBtnChangeConfirm'", TextView.class);
    confirmChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoneChange();
      }
    });
    // The code button is cast to MobileCodeTextView, so the layout must declare that class at
    // btn_getCode or binding throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'mBtnGetVerifyCode' and method 'sendVerifyCode'");
    target.mBtnGetVerifyCode = Utils.castView(view, R.id.btn_getCode, "field 'mBtnGetVerifyCode'", MobileCodeTextView.class);
    getVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendVerifyCode();
      }
    });
    // These two state layouts are only stored. Which one is shown is left to the activity.
    target.waitAuth = Utils.findRequiredViewAsType(source, R.id.wait_auth, "field 'waitAuth'", LinearLayout.class);
    target.authSuccess = Utils.findRequiredViewAsType(source, R.id.auth_success, "field 'authSuccess'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvPhone = null;
    target.mEdPhone = null;
    target.mVerifyCode = null;
    target.mBtnChangeConfirm = null;
    target.mBtnGetVerifyCode = null;
    target.waitAuth = null;
    target.authSuccess = null;

    // Both listeners capture the activity, so removing them lets it be released after unbind.
    confirmChangeView.setOnClickListener(null);
    confirmChangeView = null;
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
  }
}
