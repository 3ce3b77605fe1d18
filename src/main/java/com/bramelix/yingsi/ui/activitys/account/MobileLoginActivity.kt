/*
 * Shows the phone-and-password login screen. On create it prefills the phone last kept in
 * InstallSp, clears stored login data when LoginSp reports no login, and wires four clicks: clear
 * password, open registration, open password reset, and submit. Submitting validates the phone and
 * then the password, shows a loading dialog and calls AccountApi.loginByPassword. On success,
 * handleLoginSuccess fetches invite info and then navigates with AccountApi.navigateAfterLogin. A
 * text watcher and a focus listener keep the clear-password icon shown only while the focused
 * password field holds text, and every touch passes through touchHelper first.
 */
package com.bramelix.yingsi.ui.activitys.account

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.invite.UserInviteInfoEntity
import com.bramelix.yingsi.core.sp.InstallSp
import com.bramelix.yingsi.core.sp.LoginSp
import com.ixriza.app.lib.http.HttpRequestException
import unnamed.AccountApi
import unnamed.AccountValidator
import unnamed.ApiCallback
import unnamed.LoadingDialog
import unnamed.PasswordLoginBinding
import unnamed.TouchHelper
import unnamed.UserApi
import unnamed.onViewClick

class MobileLoginActivity : BaseAccountActivity() {
    /**
     * dispatchTouchEvent dereferences this with !!, so onCreate must assign it before any touch is
     * dispatched.
     */
    var touchHelper: TouchHelper? = null
    /**
     * Set only in createLayoutView, and every view getter below reads through it, so reading a
     * view before that call throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PasswordLoginBinding

    override fun createLayoutView(): View {
        binding = PasswordLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val phone = InstallSp.getInstance().loginPhone
        // isEmpty is true for both null and "", so the !! below only runs on a non-empty phone.
        // The cursor then goes after the last character: an 11-digit phone puts it at 11.
        if (!TextUtils.isEmpty(phone)) {
            mobileEditText.setText(phone)
            mobileEditText.setSelection(phone!!.length)
        }
        // 未登录，清除登录数据
        if (!LoginSp.getInstance().isLogin) {
            AccountApi.clearLoginData()
        }
        touchHelper = TouchHelper(this, intArrayOf(R.id.mobile_edit))
        bindPasswordListeners()

        // eyeIcon is also clearPwdView, so the icon that clears the password is the same one whose
        // visibility updateClearPwdVisibility toggles.
        binding.eyeIcon.onViewClick { clearPassword() }
        binding.hintText.onViewClick { openRegister() }
        binding.titleText.onViewClick { openForgetPassword() }
        binding.subtitleText.onViewClick { submitLogin() }
    }

    /**
     * Both listeners are needed. Text changes cover typing and clearing, and focus changes cover
     * entering or leaving the field. Each recomputes the same visibility rule.
     */
    fun bindPasswordListeners() {
        passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                updateClearPwdVisibility()
            }
        })

        passwordEditText.onFocusChangeListener =
            View.OnFocusChangeListener { view: View, b: Boolean -> updateClearPwdVisibility() }
    }

    /**
     * Both conditions must hold. Focused with "abc" shows the icon, while focused and empty, or
     * unfocused with text, hides it. GONE also frees its layout space.
     */
    private fun updateClearPwdVisibility() {
        if (passwordEditText.isFocused && !TextUtils.isEmpty(passwordEditText.text.toString())) {
            clearPwdView.visibility = View.VISIBLE
        } else {
            clearPwdView.visibility = View.GONE
        }
    }

    fun clearPassword() {
        // Setting empty text fires afterTextChanged, which then hides the clear icon.
        passwordEditText.setText("")
    }

    fun openForgetPassword() {
        // Passes the phone exactly as typed, possibly empty, to the reset screen.
        ForgetPasswordActivity.start(this, mobileEditText.text.toString())
    }

    private val clearPwdView: ImageView
        get() = binding.eyeIcon

    fun submitLogin() {
        val mobile = mobileEditText.text.toString()
        val password = passwordEditText.text.toString()
        // Checks run phone first, then password, and return at the first failure, so invalid input
        // never shows the dialog or sends a request.
        if (!AccountValidator.validateMobile(this, mobile)) {
            return
        }
        if (!AccountValidator.validatePassword(this, password)) {
            return
        }

        LoadingDialog.show(this, R.string.account_logging_charging)
        // 使用账号密码登录
        AccountApi.loginByPassword(mobile, password, null,
            object : ApiCallback<UserInfoEntity> {
                override fun onSuccess(
                    code: Int,
                    message: String,
                    userInfo: UserInfoEntity?
                ) {
                    // The dialog closes before the invite lookup, which then runs without any
                    // loading indicator.
                    LoadingDialog.dismiss()
                    handleLoginSuccess(userInfo)
                }

                override fun onError(throwable: Throwable) {
                    val e = throwable as HttpRequestException
                    showToast(e.message)
                    LoadingDialog.dismiss()
                }
            })
    }

    /**
     * 登录注册成功后逻辑
     */
    fun handleLoginSuccess(userInfo: UserInfoEntity?) {
        // The invite lookup does not gate login. A null entity, a non-null entity and a failed
        // request all show the same toast and pass userInfo to navigateAfterLogin.
        UserApi.fetchInviteInfo(object : ApiCallback<UserInviteInfoEntity?> {
            override fun onSuccess(
                code: Int,
                message: String,
                entity: UserInviteInfoEntity?
            ) {
                if (entity == null) {
                    showToast("登录成功")
                    AccountApi.navigateAfterLogin(this@MobileLoginActivity, userInfo)
                } else {
                    showToast("登录成功")
                    AccountApi.navigateAfterLogin(this@MobileLoginActivity, userInfo)
                }
            }

            override fun onError(throwable: Throwable) {
                showToast("登录成功")
                AccountApi.navigateAfterLogin(this@MobileLoginActivity, userInfo)
            }
        })
    }

    fun openRegister() {
        MobileRegisterActivity.start(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every event goes to touchHelper first; normal dispatch then runs and its result is
        // returned unchanged.
        touchHelper!!.handleTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * These getters read the binding on each access rather than caching the views.
     */
    private val mobileEditText: EditText
        get() = binding.toolbarBinding.mobile

    private val passwordEditText: EditText
        get() = binding.passwordEdit

    companion object
}
