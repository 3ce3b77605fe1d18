/*
 * Shows the screen that unbinds the stored phone number. The phone field is prefilled from
 * UserInfoSp, a button requests an SMS code, and submit sends phone and code for checking.
 * sendSmsCode validates the phone, calls AccountApi.sendRegisterCode and starts the smsButton
 * countdown on success. submitUnbind validates the phone and then the code, calls
 * AccountApi.checkVerifyCode, and on success blanks the phone kept in UserInfoSp and closes the
 * screen. On errors it shows the exception's message and stays open.
 */
package com.bramelix.yingsi.ui.activitys.account

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.MobileCodeTextView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.app.lib.http.HttpRequestException
import unnamed.AccountApi
import unnamed.AccountValidator
import unnamed.ApiCallback
import unnamed.LoadingDialog
import unnamed.MobileUnbindBinding
import unnamed.onViewClick

class MobileUnbindActivity : BaseAccountActivity() {
    lateinit var binding: MobileUnbindBinding

    override fun createLayoutView(): View {
        binding = MobileUnbindBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val phone = UserInfoSp.getInstance().phone
        mobileEditText.setText(phone)
        // The cursor goes after the last character: an 11-digit phone puts it at 11, and an empty
        // stored phone puts it at 0.
        mobileEditText.setSelection(phone.length)

        binding.submitButton.onViewClick { submitUnbind() }
        smsButton.onViewClick { sendSmsCode() }
    }

    private fun sendSmsCode() {
        val mobile = mobileEditText.text.toString()
        if (!AccountValidator.validateMobile(this, mobile)) {
            return
        }

        // The loading dialog is dismissed in both callbacks, on success as well as on error.
        LoadingDialog.show(this, getString(R.string.get_password_verification_code))
        // 调用发送短信验证码接口
        AccountApi.sendRegisterCode(mobile, object : ApiCallback<Any?> {
            override fun onError(throwable: Throwable) {
                val e = throwable as HttpRequestException
                showToast(e.message)
                LoadingDialog.dismiss()
            }

            // Unlike registration, focus stays where it is; only the countdown starts, and only
            // once the server has accepted the send.
            override fun onSuccess(code: Int, message: String, data: Any?) {
                showToastRes(R.string.send_password_success)
                LoadingDialog.dismiss()
                smsButton.startCountDown()
            }
        })
    }

    /**
     * Checks run phone first, then code, and return at the first failure, so nothing is sent for
     * invalid input.
     */
    private fun submitUnbind() {
        val mobile = mobileEditText.text.toString()
        val code = mobileCodeEditText.text.toString()
        if (!AccountValidator.validateMobile(this, mobile)) {
            return
        }
        if (!AccountValidator.validateCode(this, code)) {
            return
        }
        LoadingDialog.show(this, R.string.dlg_unbind_mobile_title)
        // Inside onSuccess, the callback's Int code parameter shadows the local SMS code string.
        AccountApi.checkVerifyCode(mobile, code, object : ApiCallback<UserInfoEntity?> {
            override fun onSuccess(
                code: Int,
                message: String,
                userInfo: UserInfoEntity?
            ) {
                showToast(getString(R.string.mobile_unbind_success))
                LoadingDialog.dismiss()
                // Blanking the stored phone only after the server reports success keeps the local
                // copy in step with it. finish then closes this screen.
                UserInfoSp.getInstance().phone = ""
                finish()
            }

            override fun onError(throwable: Throwable) {
                val e = throwable as HttpRequestException
                showToast(e.message)
                LoadingDialog.dismiss()
            }
        })
    }

    private val mobileEditText: EditText
        get() = binding.mobileRow.mobile

    private val mobileCodeEditText: EditText
        get() = binding.codeRow.mobileCode
    /**
     * Unlike the other view getters, this one is public. Like them, it reads codeRow on each
     * access.
     */
    val smsButton: MobileCodeTextView
        get() = binding.codeRow.btnGetMobileCode

    companion object
}
