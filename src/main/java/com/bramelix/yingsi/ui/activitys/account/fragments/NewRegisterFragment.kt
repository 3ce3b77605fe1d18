/*
 * Drives a phone-number registration screen: the user enters a mobile number, requests an SMS
 * verification code, types the code and a password, and submits them to AccountApi.register.
 * Requesting a code first validates the number, then, if the captchaReg setting is on, routes
 * through CaptchaHelper so the solved Captcha travels with the send request. A successful
 * registration stores a login-or-register flag in InstallSp and passes the returned user to
 * AccountApi.handleLoginSuccess. All views are reached through the inflated
 * NewRegisterFormBinding, so the binding must exist before any listener or lifecycle method
 * touches them.
 */
package com.bramelix.yingsi.ui.activitys.account.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.MobileCodeTextView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.account.Captcha
import com.bramelix.yingsi.core.sp.InstallSp
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.ixriza.app.lib.http.HttpRequestException
import unnamed.AccountApi
import unnamed.AccountValidator
import unnamed.ApiCallback
import unnamed.BaseToolbarFragment
import unnamed.CaptchaHelper
import unnamed.LoadingDialog
import unnamed.NewRegisterFormBinding
import unnamed.ToastUtils
import unnamed.onClickDebounced

class NewRegisterFragment : BaseToolbarFragment() {

    /**
     * Assigned in inflateContentView; the view getters at the bottom read it on every call, so
     * using them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: NewRegisterFormBinding

    /**
     * Resolved on each access; requireActivity() throws IllegalStateException when the fragment is
     * not attached, so this never yields null.
     */
    private val mContext get() = requireActivity()

    override fun inflateContentView(): View {
        binding = NewRegisterFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews() {
        // The clear button is re-evaluated when password focus changes and on each edit.
        passwordInput.setOnFocusChangeListener { _, _ -> updateClearButtonVisibility() }
        passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs after every edit, including the setText("") in clearPassword, so clearing the
            // field also hides the clear button again.
            override fun afterTextChanged(s: Editable?) {
                updateClearButtonVisibility()
            }
        })

        binding.tvBack.onClickDebounced { finishActivity() }
        binding.clearPwd.onClickDebounced { clearPassword() }
        binding.btnRegister.onClickDebounced { submitRegistration() }
        codeButton.onClickDebounced { requestVerificationCode() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first display, so focus returns to the mobile field
        // each time the screen comes back.
        mobileInput.requestFocus()
    }

    private fun clearPassword() {
        passwordInput.setText("")
    }

    /**
     * Finishes the whole host activity rather than removing only this fragment.
     */
    fun finishActivity() {
        val activity = mContext
        activity?.finish()
    }

    private fun requestVerificationCode() {
        val mobile = mobileInput.text.toString()
        // A number rejected here ends the request before any captcha is shown or network call is
        // made.
        if (!AccountValidator.isValidMobile(mContext, mobile)) {
            return
        }
        // Read on every tap, so a changed setting takes effect without recreating the fragment.
        val call = SystemConfigSp.getInstance().captchaReg

        // When the server requires it, the captcha must be solved before the code is sent
        if (call) {
            CaptchaHelper.showCaptcha(mContext, object : CaptchaHelper.CaptchaCallback {
                override fun onError() {
                    // A captcha failure only shows a toast; no loading dialog has been shown yet,
                    // so there is nothing to dismiss.
                    ToastUtils.show("获取验证码出错")
                }

                override fun onVerified(captcha: Captcha) {
                    // The number was captured when the button was tapped, so edits made while the
                    // captcha is open do not change what is sent.
                    sendVerificationCode(mobile, captcha)
                }
            })
        } else {
            sendVerificationCode(mobile, null)
        }
    }

    private fun submitRegistration() {
        val mobile = mobileInput.text.toString()
        val verifyCode = mobileCodeInput.text.toString()
        val password = passwordInput.text.toString()
        // The || chain short-circuits in the order mobile, code, password: a bad number skips the
        // code and password checks entirely.
        if (!AccountValidator.isValidMobile(mContext, mobile) || !AccountValidator.isValidVerifyCode(mContext, verifyCode)
            || !AccountValidator.isValidPassword(mContext, password)
        ) {
            return
        }
        // Stays up until onError dismisses it, or until navigateToMain does on success.
        LoadingDialog.show(mContext, R.string.req_post_register)
        AccountApi.register(
            mobile, verifyCode, password, null,
            object : ApiCallback<UserInfoEntity> {
                override fun onError(throwable: Throwable) {
                    val ex = throwable as HttpRequestException
                    showToast(ex.message)
                    LoadingDialog.dismiss()
                }

                override fun onSuccess(
                    code: Int,
                    message: String,
                    data: UserInfoEntity?
                ) {
                    // Stored before the toast and navigation, so the flag is set whatever
                    // handleLoginSuccess then does.
                    InstallSp.getInstance().setUserLoginOrRegister(true)
                    showToast(getString(R.string.str_login_success))
                    navigateToMain(data)
                }
            })
    }

    /**
     * A null captcha means none was required. Each callback branch dismisses the loading dialog
     * shown here.
     */
    fun sendVerificationCode(mobile: String, captcha: Captcha?) {
        LoadingDialog.show(mContext, getString(R.string.get_verify_code))
        AccountApi.sendVerifyCodeWithCaptcha(mobile, captcha, object : ApiCallback<Any> {
            override fun onError(throwable: Throwable) {
                val ex = throwable as HttpRequestException
                showToast(ex.message)
                LoadingDialog.dismiss()
            }

            override fun onSuccess(
                code: Int,
                message: String,
                data: Any?
            ) {
                showToastRes(R.string.str_send_success)
                LoadingDialog.dismiss()
                mobileCodeInput.requestFocus()
                // The countdown starts only after the server accepts the send, so a failed request
                // leaves the button ready for another tap.
                codeButton.startCountDown()
            }
        })
    }

    private fun updateClearButtonVisibility() {
        // Visible only when the field has focus and holds text: focus lost with "abc" typed gives
        // GONE, focused and empty gives GONE, focused with "abc" gives VISIBLE.
        if (!passwordInput.isFocused || TextUtils.isEmpty(passwordInput.text.toString())) {
            clearPasswordButton.visibility = View.GONE
        } else {
            clearPasswordButton.visibility = View.VISIBLE
        }
    }

    private fun navigateToMain(data: UserInfoEntity?) {
        LoadingDialog.dismiss()
        // The cast requires the host activity to be an AppCompatActivity, or it throws
        // ClassCastException.
        AccountApi.handleLoginSuccess(mContext as AppCompatActivity, data, true)
    }


    /**
     * These getters look up the view through binding on each access instead of caching it.
     */
    private val codeButton: MobileCodeTextView
        get() = binding.layoutMobileCode.btnGetMobileCode


    /**
     * Public, unlike the other view getters, so code outside the fragment can reach the code
     * field.
     */
    val mobileCodeInput: EditText
        get() = binding.layoutMobileCode.mobileCode


    private val passwordInput: EditText
        get() = binding.password


    private val clearPasswordButton: ImageView
        get() = binding.clearPwd


    private val mobileInput: EditText
        get() = binding.layoutMobile.mobile

}
