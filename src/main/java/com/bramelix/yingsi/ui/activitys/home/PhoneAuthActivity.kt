/*
 * Binds a phone number to the account through an SMS verification code. setupViews picks one of
 * two layouts from the stored phone: an entry form when none is stored, or the masked bound
 * number. It also adds text watchers that keep both buttons' enabled state in step with the
 * fields. onCreate wires the buttons so requestVerifyCode sends an SMS and starts the countdown,
 * and submitAuth calls quickLogin. On success submitAuth saves the phone, posts AuthPhoneEvent and
 * closes the screen. Every view getter reads binding, so none may run before createLayoutView has
 * assigned it.
 */
package com.bramelix.yingsi.ui.activitys.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.events.AuthPhoneEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.app.lib.base.BaseLayoutActivity
import com.ixriza.app.lib.http.HttpRequestException

import kotlin.jvm.JvmStatic

import unnamed.AccountApi
import unnamed.AccountValidator
import unnamed.ApiCallback
import unnamed.EventDispatcher
import unnamed.LoadingDialog
import unnamed.PhoneAuthBinding
import unnamed.PhoneFormatUtils
import unnamed.SimpleTextWatcher
import unnamed.StringUtils
import unnamed.onClick

class PhoneAuthActivity : BaseLayoutActivity() {

    /**
     * Assigned only in createLayoutView; being lateinit, any getter below that runs earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PhoneAuthBinding

    private val verifyCodeInput: EditText get() = binding.apaVerifyCode

    /**
     * Re-read from the field on every access, so the watchers and both requests always see the
     * current input rather than a snapshot.
     */
    private val phoneText: String get() = phoneInput.text.toString()

    private val verifyCodeText get() = verifyCodeInput.text.toString()

    private val waitAuthLayout get() = binding.apaWaitAuth

    private val authSuccessLayout get() = binding.apaAuthSuccess

    private val confirmButton get() = binding.apaBtnChangeConfirm

    private val codeButton get() = binding.btnGetVerifyCode

    private val phoneInput get() = binding.apaPhone

    private val authSuccessPhoneView get() = binding.apaAuthSuccessPhone

    private val titleView get() = binding.apaTitle

    private fun setupViews() {
        // The code button needs only a phone, but confirm needs both fields, so the phone watcher
        // refreshes both buttons.
        phoneInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                updateCodeButton(!TextUtils.isEmpty(phoneText))
                updateConfirmButton(isFormFilled)
            }
        })

        verifyCodeInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                updateConfirmButton(isFormFilled)
            }
        })

        // An empty stored phone means no number is bound yet, so the entry form is shown;
        // otherwise only the already-bound number is displayed.
        val phone = UserInfoSp.getInstance().phone
        if (StringUtils.isEmpty(phone)) {
            waitAuthLayout.visibility = View.VISIBLE
            authSuccessLayout.visibility = View.GONE
            titleView.setText(R.string.apa_phone_auth_title)
        } else {
            authSuccessLayout.visibility = View.VISIBLE
            waitAuthLayout.visibility = View.GONE
            // The stored value is normalized before masking, so the middle digits are hidden on
            // the cleaned-up number.
            authSuccessPhoneView.text = PhoneFormatUtils.maskMiddle(PhoneFormatUtils.normalize(phone))
            titleView.setText(R.string.apa_auth_title)
        }
    }

    /**
     * TextUtils.isEmpty checks only length, so whitespace-only text still counts as filled and
     * enables confirm.
     */
    private val isFormFilled get() = !TextUtils.isEmpty(phoneText) && !TextUtils.isEmpty(verifyCodeText)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()

        binding.btnGetVerifyCode.onClick() {
            // 获取验证码
            requestVerifyCode()
        }

        binding.apaBtnChangeConfirm.onClick {
            submitAuth()
        }
    }

    /**
     * The phone is validated first and the code second; either failure returns before any dialog
     * or request, so nothing needs dismissing.
     */
    fun submitAuth() {
        val phone = phoneText
        val verifyCode = verifyCodeText

        // 验证手机号
        if (!AccountValidator.validatePhone(this, phone)) {
            return
        }

        // 验证验证码
        if (!AccountValidator.validateCode(this, verifyCode)) {
            return
        }

        // The loading dialog opened here is dismissed in both callbacks, so each path out of
        // quickLogin must keep its dismiss call.
        LoadingDialog.show(this, R.string.loading_submit)
        AccountApi.quickLogin(phone, verifyCode, object : ApiCallback<UserInfoEntity?> {

            override fun onSuccess(code: Int, message: String, data: UserInfoEntity?) {
                showToast(getString(R.string.al_set_password_success))
                LoadingDialog.dismiss()
                // The phone is saved only after the server accepts it, so the next setupViews
                // shows the bound-number layout; the event lets other listeners pick up the new
                // number.
                UserInfoSp.getInstance().phone = phone
                EventDispatcher.getDefault().post(AuthPhoneEvent(phone))
                finish()
            }

            override fun onError(throwable: Throwable) {
                val e = throwable as HttpRequestException
                showToast(e.message)
                LoadingDialog.dismiss()
            }
        })
    }


    /**
     * Only the phone is checked here; the code field plays no part until submitAuth.
     */
    fun requestVerifyCode() {
        val phone = phoneText

        if (!AccountValidator.validatePhone(this, phone)) {
            return
        }

        LoadingDialog.show(this, getString(R.string.btn_code_request))
        AccountApi.sendSms(phone, object : ApiCallback<Any?> {
            override fun onError(throwable: Throwable) {
                val e = throwable as HttpRequestException
                showToast(e.message)
                LoadingDialog.dismiss()
            }

            override fun onSuccess(code: Int, message: String, data: Any?) {
                showToastRes(R.string.veryfy_code_request_success)
                LoadingDialog.dismiss()
                // The countdown starts only after the server accepts the SMS request, so a failed
                // send leaves the button ready to retry.
                codeButton.startCountDown()
            }
        })
    }

    private fun updateConfirmButton(enabled: Boolean) {
        confirmButton.isEnabled = enabled
    }

    private fun updateCodeButton(enabled: Boolean) {
        codeButton.isEnabled = enabled
    }

    override fun createLayoutView(): View {
        this.binding = PhoneAuthBinding.inflate(this.layoutInflater)
        return this.binding.root
    }

    override fun onResume() {
        super.onResume()
        // Focus returns to the phone field on every resume, not just the first show.
        this.phoneInput.requestFocus()
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PhoneAuthActivity::class.java)
            context.startActivity(intent)
        }
    }
}
