/*
 * Password login screen with register and reset-password links. The mobile field is prefilled from
 * the saved login phone, and the clear-password button tracks the password field's text and focus.
 * The login button passes a fast-click check, logs an analytics event and validates the input.
 * When configured, it collects a captcha, then calls loginByPassword behind a loading dialog.
 * Success sets the login-or-register flag in InstallSp and hands the user to
 * AccountApi.onLoginSuccess; failure toasts the error message.
 */
package com.bramelix.yingsi.ui.activitys.account.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.account.Captcha
import com.bramelix.yingsi.core.sp.InstallSp
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.ui.activitys.account.NewRegisterActivity
import com.bramelix.yingsi.ui.activitys.account.ResetPasswordActivity
import com.ixriza.app.lib.http.HttpRequestException
import unnamed.Analytics
import unnamed.AccountApi
import unnamed.AccountValidator
import unnamed.ApiCallback
import unnamed.BaseToolbarFragment
import unnamed.CaptchaHelper
import unnamed.FastClickChecker
import unnamed.FragmentNewLoginBinding
import unnamed.LoadingDialog
import unnamed.Logger
import unnamed.SimpleTextWatcher
import unnamed.ToastUtils
import unnamed.singleClick

class NewLoginFragment : BaseToolbarFragment() {
    private lateinit var binding: FragmentNewLoginBinding

    override fun inflateContentView(): View {
        binding = FragmentNewLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Logger.log("onResume")
        // Each resume moves focus to the mobile field. This takes focus off the password field,
        // whose listener then hides the clear button.
        mobileView.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun onLoginSuccess(userInfo: UserInfoEntity?) {
        LoadingDialog.dismiss()
        AccountApi.onLoginSuccess((getHostActivity() as AppCompatActivity?), userInfo)
    }

    private val mobileView: EditText
        get() = binding.layoutMobile.mobile

    private val passwordView: EditText
        get() = binding.password

    private val clearButton: ImageView
        get() = binding.clearPwd

    private fun initViews() {
        val loginPhone = InstallSp.getInstance().loginPhone
        if (!TextUtils.isEmpty(loginPhone)) {
            mobileView.setText(loginPhone)
            // Places the caret after the prefilled number so typing continues at its end.
            mobileView.setSelection(loginPhone.length)
        }

        // SimpleTextWatcher lets only afterTextChanged be overridden, so every edit re-evaluates
        // the clear button.
        passwordView.addTextChangedListener(object : SimpleTextWatcher() {

            override fun afterTextChanged(s: Editable) {
                updateClearButtonVisibility()
            }
        })

        // Focus changes are listened to as well, since the button shows only while the password
        // field is focused and not empty.
        passwordView.setOnFocusChangeListener(OnFocusChangeListener { _, _ -> updateClearButtonVisibility() })


        binding.tvForgetPassword.singleClick  {
            resetPassword()
        }

        binding.tvRegister.singleClick {
            goToRegister()
        }

        binding.clearPwd.singleClick {
            clearPassword()
        }

        // login() also runs its own FastClickChecker guard before doing anything.
        binding.btnLogin.singleClick { login() }
    }

    private fun updateClearButtonVisibility() {
        val pwd = passwordView.text.toString()
        if (passwordView.isFocused && !TextUtils.isEmpty(pwd)) {
            clearButton.visibility = View.VISIBLE
        } else {
            clearButton.visibility = View.GONE
        }
    }

    private fun login() {
        // A tap that FastClickChecker reports as too quick returns here, so it neither logs the
        // event nor starts a request.
        if (FastClickChecker.isFastClick()) {
            return
        }

        // The event is logged before validation, so it also counts taps whose input then fails the
        // checks.
        Analytics.onEvent("login_button_login")

        val mobile = mobileView.text.toString()
        val password = passwordView.text.toString()

        // The && short-circuits, so when the mobile check fails, the password is never checked.
        if (AccountValidator.checkMobile(
                getHostActivity(),
                mobile
            ) && AccountValidator.checkPassword(getHostActivity(), password)
        ) {
            // With captchaSignIn set, the login waits for onVerified. A captcha error only shows a
            // toast and sends nothing.
            if (SystemConfigSp.getInstance().captchaSignIn) {
                CaptchaHelper.showCaptcha(
                    getHostActivity(),
                    object : CaptchaHelper.CaptchaCallback {
                        override fun onVerified(captcha: Captcha) {
                            doLogin(mobile, password, captcha)
                        }

                        override fun onError() {
                            ToastUtils.showAppToast("登录失败")
                        }
                    })
            } else {
                doLogin(mobile, password, null)
            }
        }
    }

    private fun goToRegister() {
        NewRegisterActivity.Launcher.launch(requireContext())
        // The register event is sent after the launch call, once per accepted tap.
        Analytics.onEvent("login_button_register")
    }

    private fun doLogin(mobile: String, password: String, captcha: Captcha?) {
        LoadingDialog.show(getHostActivity(), R.string.login_loading)

        AccountApi.loginByPassword(mobile, password, captcha, object :
            ApiCallback<UserInfoEntity> {
            override fun onSuccess(code: Int, message: String, data: UserInfoEntity?) {
                // The flag is written only on success, before the toast and the hand-off.
                InstallSp.getInstance().setUserLoginOrRegister(true)
                showToast(getString(R.string.login_successful))

                LoadingDialog.dismiss()
                // onLoginSuccess dismisses the dialog again, so on success dismiss runs twice.
                onLoginSuccess(data)
            }

            override fun onFailure(throwable: Throwable) {
                // The cast requires an HttpRequestException; its message is what the toast shows.
                val e = throwable as HttpRequestException
                showToast(e.message)

                LoadingDialog.dismiss()
            }

        })
    }

    private fun resetPassword() {
        // The trim strips leading and trailing characters up to and including space, so " 12 "
        // becomes "12". ResetPasswordActivity puts the result in its "phone" extra and prefills
        // its field with it.
        val phone = mobileView.text.toString().trim { it <= ' ' }
        ResetPasswordActivity.Launcher.start(requireContext(), phone)
    }

    private fun clearPassword() {
        // Empty text triggers afterTextChanged, which hides the clear button.
        passwordView.setText("")
    }
}
