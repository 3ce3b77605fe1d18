/*
 * Lets a user reset their password with an SMS verification code sent to a phone number. onCreate
 * resolves the phone, wires the views, then requests a code straight away; the code button can
 * request another through the same send path. The complete button checks the code and password
 * locally before sending the reset request, and the activity finishes only when that request
 * succeeds. Every touch goes through a touch helper before normal dispatch, and the password clear
 * icon is recomputed whenever the field's text or focus changes.
 */
package com.bramelix.yingsi.ui.activitys.account

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.MobileCodeTextView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.sp.LoginSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.app.lib.http.HttpRequestException
import unnamed.AccountApi
import unnamed.AccountValidator
import unnamed.ApiCallback
import unnamed.LoadingDialog
import unnamed.PasswordFieldBinding
import unnamed.ResourceUtils
import unnamed.SimpleTextWatcher
import unnamed.SpannableBuilder
import unnamed.TouchHelper
import unnamed.onDebouncedClick

/**
 * 忘记密码，通过手机验证码重置密码
 */
open class ForgetPasswordActivity : BaseAccountActivity() {

    /**
     * Set in onCreate with the eye and clear ids; dispatchTouchEvent dereferences it, so it must
     * be set before any touch is dispatched.
     */
    private var touchHelper: TouchHelper? = null
    /**
     * Shown in bold in the tip text and passed to both sendSms and resetPassword; it can be null
     * when neither the extra nor the stored user phone is present.
     */
    private var phone: String? = null

    /**
     * Assigned in createLayoutView; each view getter below reads through it, so they work only
     * after that call.
     */
    private lateinit var binding: PasswordFieldBinding

    private val completeButton: TextView
        get() = binding.titleView
    private val clearPasswordButton: ImageView
        get() = binding.iconView
    val mobileCodeButton: MobileCodeTextView
        get() = binding.indicatorBinding.btnGetMobileCode
    val mobileCodeEditText: EditText
        get() = binding.indicatorBinding.mobileCode
    private val passwordEditText: EditText
        get() = binding.passwordInput
    private val phoneTipsView: TextView
        get() = binding.errorView

    /**
     * The helper sees each event first, but its result is ignored; the return value always comes
     * from normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        touchHelper!!.handleTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a login, leftover login data is cleared first so the code request made at the end of
        // onCreate has a session to use.
        if (!LoginSp.getInstance().isLogin) AccountApi.clearLoginData()
        toolbar.setDrawBottomLine(false)
        // Phone comes from the start extra; opened by link (me_password) it is the signed-in user's.
        // It is passed unchanged to both the code and reset requests.
        phone = intent.getStringExtra(EXTRA_PHONE) ?: UserInfoSp.getInstance().phone
        touchHelper = TouchHelper(this, intArrayOf(R.id.password_eye, R.id.password_clear))
        initViews()
        autoSendVerificationCode()
    }

    override fun createLayoutView(): View {
        binding = PasswordFieldBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Both arguments are unused; a focus change only recomputes the clear icon.
     */
    private fun onPasswordFocusChanged(v: View, hasFocus: Boolean) {
        updateClearButtonVisibility()
    }

    /**
     * The checks are nested, so a bad code stops before the password is checked, and the loading
     * dialog appears only once both pass.
     */
    private fun submitPasswordChange() {
        val mobileCode = mobileCodeEditText.text.toString()
        val password = passwordEditText.text.toString()
        if (AccountValidator.checkMobileCode(this, mobileCode)) {
            if (AccountValidator.checkPassword(this, password)) {
                LoadingDialog.show(this, "修改中...")
                AccountApi.resetPassword(
                    phone,
                    password,
                    mobileCode,
                    object : ApiCallback<UserInfoEntity> {
                        public override fun onSuccess(
                            responseCode: Int,
                            responseMessage: String,
                            responseData: UserInfoEntity?
                        ) {
                            showToast("修改成功")
                            LoadingDialog.dismiss()
                            finish()
                        }

                        // On failure the dialog closes but the activity stays open with the
                        // entered values, so the user can retry.
                        public override fun onFailure(error: Throwable) {
                            val e = error as HttpRequestException
                            showToast(e.message)
                            LoadingDialog.dismiss()
                        }
                    })
            }
        }
    }

    /**
     * This is the code button's entry point, and autoSendVerificationCode is the onCreate one;
     * both run the same request.
     */
    private fun requestMobileCode() {
        sendVerificationCode()
    }

    private fun sendVerificationCode() {
        // The progress message stays up until one of the two callbacks dismisses it.
        showProgressMessage(ResourceUtils.getString(R.string.register_sending_sms_text))
        AccountApi.sendSms(phone, object : ApiCallback<Any> {
            public override fun onSuccess(responseCode: Int, responseMessage: String, responseData: Any?) {
                showToastRes(R.string.register_send_success_text)
                dismissProgress()
                // Only on success does focus move to the code field and the button start its
                // countdown.
                mobileCodeEditText.requestFocus()
                mobileCodeButton.startCountDown()
            }

            public override fun onFailure(error: Throwable) {
                val e = error as HttpRequestException
                showToast(e.message)
                dismissProgress()
            }
        })
    }

    /**
     * The icon shows only when the field is both focused and non-empty; for example, a focused
     * "abc" gives VISIBLE, an unfocused "abc" gives GONE, and a focused empty field gives GONE.
     */
    fun updateClearButtonVisibility() {
        if (passwordEditText.isFocused && !TextUtils.isEmpty(passwordEditText.text.toString())) {
            clearPasswordButton.visibility = View.VISIBLE;
        } else {
            clearPasswordButton.visibility = View.GONE;
        }
    }

    private fun autoSendVerificationCode() {
        // 自动发送验证码
        sendVerificationCode()
    }

    private fun initViews() {
        // The phone is formatted into the tip string, and the bold style is applied from where
        // indexOf finds the phone in that text.
        val msg = ResourceUtils.getString(R.string.forget_password_phone_tips, phone)
        val builder = SpannableBuilder(msg)
        builder.applyStyle(Typeface.BOLD, builder.indexOf(phone))
        phoneTipsView.text = builder.build()

        passwordEditText.addTextChangedListener(object : SimpleTextWatcher() {
            public override fun afterTextChanged(s: Editable) {
                updateClearButtonVisibility()
            }
        })
        passwordEditText.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                this@ForgetPasswordActivity.onPasswordFocusChanged(
                    v,
                    hasFocus
                )
            }

        clearPasswordButton.onDebouncedClick {
            // Emptying the text fires afterTextChanged, which then hides this icon because the
            // field is empty.
            passwordEditText.setText("")
        }

        completeButton.onDebouncedClick {
            submitPasswordChange()
        }

        mobileCodeButton.onDebouncedClick {
            requestMobileCode()
        }
    }

    companion object {
        /**
         * Shared key between start, which writes the extra, and onCreate, which reads it.
         */
        private val EXTRA_PHONE: String = "phone"

        /**
         * A null phone is stored as a null extra, so onCreate falls back to the stored user phone.
         */
        @JvmStatic
        fun start(context: Context, phone: String?) {
            val intent = Intent(context, ForgetPasswordActivity::class.java)
            intent.putExtra(EXTRA_PHONE, phone)
            context.startActivity(intent)
        }
    }
}
