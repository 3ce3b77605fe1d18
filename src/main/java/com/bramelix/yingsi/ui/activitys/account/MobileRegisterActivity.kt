/*
 * Shows the phone registration screen, with phone, SMS code and password fields, a button that
 * requests a code and one that submits. sendSmsCode validates only the phone, calls
 * AccountApi.sendVerifyCodeWithCaptcha and, on success, focuses the code field and starts the
 * smsButton countdown. submitRegister validates phone, code and password in that order before
 * calling AccountApi.setPasswordAndLogin. A successful registration continues in
 * handleRegisterSuccess, which fetches invite info and then navigates with
 * AccountApi.navigateAfterLogin on every outcome. As on the login screen, stored login data is
 * cleared when LoginSp reports no login, and the clear-password icon shows only while the focused
 * password field has text.
 */
package com.bramelix.yingsi.ui.activitys.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.MobileCodeTextView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.invite.UserInviteInfoEntity
import com.bramelix.yingsi.core.sp.LoginSp
import com.ixriza.app.lib.http.HttpRequestException
import unnamed.AccountApi
import unnamed.AccountValidator
import unnamed.ApiCallback
import unnamed.LoadingDialog
import unnamed.PasswordFieldExtendedBinding
import unnamed.TouchHelper
import unnamed.UserApi
import unnamed.onViewClick

class MobileRegisterActivity : BaseAccountActivity() {
    /**
     * dispatchTouchEvent uses a safe call on this, so a touch that arrives before onCreate assigns
     * it still reaches normal dispatch.
     */
    var touchHelper: TouchHelper? = null
    /**
     * Set only in createLayoutView; the view getters below all read through it and throw if used
     * before that.
     */
    lateinit var binding: PasswordFieldExtendedBinding

    override fun createLayoutView(): View {
       binding = PasswordFieldExtendedBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 未登录，清除登录数据
        if (!LoginSp.getInstance().isLogin) {
            AccountApi.clearLoginData()
        }
        // Both the phone and the code field ids are handed to TouchHelper, unlike login, which
        // passes only the phone field.
        touchHelper = TouchHelper(this, intArrayOf(R.id.mobile, R.id.mobile_code))
        bindPasswordListeners()

        // iconView is also clearPwdView, so the icon that empties the password is the one hidden
        // or shown by updateClearPwdVisibility.
        binding.iconView.onViewClick {clearPassword()}
        binding.titleView.onViewClick {submitRegister()}
        smsButton.onViewClick {sendSmsCode()}
    }

    /**
     * The text watcher reacts to typing and clearing, and the focus listener to entering or
     * leaving the field. Both recompute the same visibility rule.
     */
    private fun bindPasswordListeners() {
        passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {updateClearPwdVisibility()
            }
        })

        passwordEditText.onFocusChangeListener =
            View.OnFocusChangeListener { _, _ ->
                updateClearPwdVisibility()
            }
    }

    /**
     * Shown only when focused and non-empty. For example, focused with "x" shows the icon, while
     * unfocused with "x" or focused with "" hides it.
     */
    private fun updateClearPwdVisibility() {
        if (passwordEditText.isFocused && !TextUtils.isEmpty(passwordEditText.text.toString())) {
            clearPwdView.visibility = View.VISIBLE
        } else {
            clearPwdView.visibility = View.GONE
        }
    }

    private fun clearPassword() {
        // The empty text triggers afterTextChanged, which hides the clear icon again.
        passwordEditText.setText("")
    }

    private val clearPwdView: ImageView
        get() = binding.iconView

    /**
     * Only the phone is needed to request a code, so the code and password fields are not checked
     * here.
     */
    private fun sendSmsCode() {
        val mobile = mobileEditText.text.toString()
        if (!AccountValidator.validateMobile(this, mobile)) {
            return
        }

        // The dialog stays up until one of the two callbacks dismisses it.
        LoadingDialog.show(this, getString(R.string.get_password_verification_code))
        // 调用发送短信验证码接口
        AccountApi.sendVerifyCodeWithCaptcha(mobile, null, object : ApiCallback<Any?> {
            // The countdown starts only after the server accepts the send, so a failed request
            // leaves the button usable. Focus moves to the code field so the user can type the
            // code right away.
            override fun onSuccess(code: Int, message: String, data: Any?) {
                showToastRes(R.string.send_password_success)
                LoadingDialog.dismiss()
                mobileCodeEditText.requestFocus()
                smsButton.startCountDown()
            }

            override fun onError(throwable: Throwable) {
                val e = throwable as HttpRequestException
                showToast(e.message)
                LoadingDialog.dismiss()
            }
        })
    }

    /**
     * All three fields are read first, then checked phone, code, password in that order. The first
     * failure returns before any dialog or request.
     */
    private fun submitRegister() {
        val mobile = mobileEditText.text.toString()
        val code = mobileCodeEditText.text.toString()
        val password = passwordEditText.text.toString()
        if (!AccountValidator.validateMobile(this, mobile)) {
            return
        }
        if (!AccountValidator.validateCode(this, code)) {
            return
        }
        if (!AccountValidator.validatePassword(this, password)) {
            return
        }
        LoadingDialog.show(this, R.string.login_title_regist)
        // The typed SMS code goes along with phone and password. Inside onSuccess, the callback's
        // Int code parameter shadows this local String code.
        AccountApi.setPasswordAndLogin(mobile, password, code, object :
            ApiCallback<UserInfoEntity?> {
            override fun onSuccess(
                code: Int,
                message: String,
                userInfo: UserInfoEntity?
            ) {
                // This registration toast appears first. handleRegisterSuccess shows a second
                // "login success" toast after the invite lookup finishes.
                showToast(getString(R.string.register_success))
                LoadingDialog.dismiss()
                handleRegisterSuccess(userInfo)
            }

            override fun onError(throwable: Throwable) {
                val e = throwable as HttpRequestException
                showToast(e.message)
                LoadingDialog.dismiss()
            }
        })
    }

    /**
     * 注册成功处理
     */
    fun handleRegisterSuccess(userInfo: UserInfoEntity?) {
        // Every outcome of the invite lookup, whether a null entity, a non-null entity or an
        // error, shows the same toast and passes userInfo to navigateAfterLogin.
        UserApi.fetchInviteInfo(object : ApiCallback<UserInviteInfoEntity?> {
            override fun onSuccess(
                code: Int,
                message: String,
                entity: UserInviteInfoEntity?
            ) {
                if (entity == null) {
                    showToast("登录成功")
                    AccountApi.navigateAfterLogin(this@MobileRegisterActivity, userInfo)
                } else {
                    showToast("登录成功")
                    AccountApi.navigateAfterLogin(this@MobileRegisterActivity, userInfo)
                }
            }

            override fun onError(throwable: Throwable) {
                showToast("登录成功")
                AccountApi.navigateAfterLogin(this@MobileRegisterActivity, userInfo)
            }
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The event goes to touchHelper when it exists, then through normal dispatch, whose result
        // is returned.
        touchHelper?.handleTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The views sit in nested bindings; the code field and the SMS button both come from
     * indicatorBinding.
     */
    private val mobileEditText: EditText
        get() = binding.secondaryBinding.mobile

    private val mobileCodeEditText: EditText
        get() = binding.indicatorBinding.mobileCode
    private val smsButton: MobileCodeTextView
        get() = binding.indicatorBinding.btnGetMobileCode

    private val passwordEditText: EditText
        get() = binding.passwordInput

    companion object {
        /**
         * Launches this screen with a plain intent and no extras. MobileLoginActivity.openRegister
         * calls it.
         */
        fun start(context: Context) {
            val starter = Intent(context, MobileRegisterActivity::class.java)
            context.startActivity(starter)
        }
    }
}
