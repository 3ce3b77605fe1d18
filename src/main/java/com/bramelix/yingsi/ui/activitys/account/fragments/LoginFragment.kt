/*
 * Password login screen. The mobile field is prefilled from the saved login phone, and a
 * clear-password button follows the password field's text and focus. The login button validates
 * the mobile and password and, when the system config asks for it, collects a captcha first. It
 * then calls loginByPassword while a loading dialog is shown. On success a toast is shown and the
 * user goes to AccountApi.onLoginSuccess; on failure the error message is toasted. The forgot link
 * opens ForgetPasswordActivity with the trimmed mobile text.
 */
package com.bramelix.yingsi.ui.activitys.account.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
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
import com.bramelix.yingsi.ui.activitys.account.ForgetPasswordActivity
import com.ixriza.app.lib.http.HttpRequestException
import unnamed.AccountApi
import unnamed.AccountValidator
import unnamed.ApiCallback
import unnamed.BaseToolbarFragment
import unnamed.CaptchaHelper
import unnamed.FragmentLoginBinding
import unnamed.LoadingDialog
import unnamed.Logger
import unnamed.ToastUtils
import unnamed.singleClick

class LoginFragment : BaseToolbarFragment() {
    private lateinit var binding: FragmentLoginBinding

    override fun inflateContentView(): View {
        binding = FragmentLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Logger.log("onResume")
        // Focus returns to the mobile field on every resume. If the password field had focus, its
        // focus listener fires and hides the clear button.
        mobileView.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun onLoginSuccess(userInfo: UserInfoEntity?) {
        LoadingDialog.dismiss()
        AccountApi.onLoginSuccess(getHostActivity() as AppCompatActivity?, userInfo)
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
            // The !! depends on the check above. TextUtils.isEmpty is true for null, so loginPhone
            // is non-null at this point.
            mobileView.setSelection(loginPhone!!.length)
        }

        passwordView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                updateClearButtonVisibility()
            }
        })

        // Focus changes also refresh the button, because its visibility depends on focus as well
        // as on text.
        passwordView.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean -> updateClearButtonVisibility() }


        binding.tvForgetPassword.singleClick {
            forgetPassword()
        }

        binding.clearPwd.singleClick {
            clearPassword()
        }

        binding.btnLogin.singleClick {
            login()
        }
    }

    private fun updateClearButtonVisibility() {
        val pwd = passwordView.text.toString()
        // Both conditions must hold. A focused field containing "abc" gives VISIBLE. A focused
        // empty field, or an unfocused field with text, gives GONE.
        if (passwordView.isFocused && !TextUtils.isEmpty(pwd)) {
            clearButton.visibility = View.VISIBLE
        } else {
            clearButton.visibility = View.GONE
        }
    }

    fun login() {
        val mobile = mobileView.text.toString()
        val password = passwordView.text.toString()

        // The && short-circuits, so when checkMobile fails, checkPassword is never called.
        if (AccountValidator.checkMobile(
                getHostActivity(),
                mobile
            ) && AccountValidator.checkPassword(
                getHostActivity(),
                password
            )
        ) {
            // When captchaSignIn is set, the request is sent only from onVerified with the
            // captcha. On a captcha error only a toast appears and no login is sent.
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

    fun doLogin(mobile: String?, password: String?, captcha: Captcha?) {
        // The dialog is shown before the request starts, and both callback branches dismiss it.
        LoadingDialog.show(getHostActivity(), R.string.login_loading)

        AccountApi.loginByPassword(
            mobile, password, captcha,
            object : ApiCallback<UserInfoEntity?> {
                override fun onSuccess(code: Int, message: String, data: UserInfoEntity?) {
                    showToast(getString(R.string.login_successful))

                    LoadingDialog.dismiss()
                    // onLoginSuccess dismisses the dialog a second time before handing off. The
                    // cast to AppCompatActivity? lets a null host pass through.
                    onLoginSuccess(data)
                }

                override fun onFailure(throwable: Throwable) {
                    // The cast requires the failure to be an HttpRequestException; its message
                    // becomes the toast text.
                    val e = throwable as HttpRequestException
                    showToast(e.message)

                    LoadingDialog.dismiss()
                }
            })
    }

    fun forgetPassword() {
        // The trim removes leading and trailing characters up to and including space. For example,
        // " 12 " becomes "12".
        val phone = mobileView.text.toString().trim { it <= ' ' }
        ForgetPasswordActivity.start(requireContext(), phone)
    }

    private fun clearPassword() {
        // Setting empty text fires afterTextChanged, which hides the clear button.
        passwordView.setText("")
    }
}
