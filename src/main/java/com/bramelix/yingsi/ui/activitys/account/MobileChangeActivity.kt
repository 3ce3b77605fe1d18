/*
 * Changes the bound mobile number using a voice verification code. Send-code validates the number,
 * requests the voice code, and starts the countdown on the code button only after the server
 * succeeds. Submit validates the number and the code, then calls AccountApi.bindPhone. On success
 * it saves the new number in UserInfoSp and closes. On error it shows the message. Both paths
 * close the loading dialog.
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
import unnamed.MobileChangeBinding
import unnamed.onThrottleClick

/**
 * 更换绑定手机号的界面
 */
class MobileChangeActivity : BaseAccountActivity() {
    private lateinit var binding: MobileChangeBinding

    override fun createLayoutView(): View {
        binding = MobileChangeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.submit.onThrottleClick { submitMobileChange() }
        // The same button is both the trigger and the countdown view.
        mobileCodeButton.onThrottleClick { sendMobileCode() }
    }

    private fun submitMobileChange() {
        val mobile = mobileEditText.text.toString()
        val mobileCode = mobileCodeEditText.text.toString()

        //更换手机号提交
        if (!AccountValidator.validateMobile(this, mobile) ||
            !AccountValidator.validateCode(this, mobileCode)
        ) return

        LoadingDialog.show(this, R.string.setting_doing)
        AccountApi.bindPhone(mobile, mobileCode, object : ApiCallback<UserInfoEntity?> {
            override fun onSuccess(resultCode: Int, message: String, data: UserInfoEntity?) {
                showToast(getString(R.string.setting_success))
                LoadingDialog.dismiss()
                // The local phone is updated only after the server confirms the change.
                UserInfoSp.getInstance().setPhone(mobile)
                finish()
            }

            override fun onError(throwable: Throwable) {
                val exception = throwable as HttpRequestException
                showToast(exception.message)
                LoadingDialog.dismiss()
            }
        })
    }

    private fun sendMobileCode() {
        val mobile = mobileEditText.text.toString()
        if (!AccountValidator.validateMobile(this, mobile)) return
        LoadingDialog.show(this, getString(R.string.get_code_loading))
        // This screen requests a voice code, while the bind screen sends an SMS.
        AccountApi.sendVoiceCode(mobile, object : ApiCallback<Any?> {
            override fun onSuccess(resultCode: Int, message: String, data: Any?) {
                showToastRes(R.string.send_success)
                LoadingDialog.dismiss()
                mobileCodeButton.startCountDown()
            }

            override fun onError(throwable: Throwable) {
                val exception = throwable as HttpRequestException
                showToast(exception.message)
                LoadingDialog.dismiss()
            }
        })
    }

    /**
     * These getters read the binding, so they work only after createLayoutView.
     */
    private val mobileEditText: EditText
        get() = binding.mobileLayout.mobile

    private val mobileCodeEditText: EditText
        get() = binding.mobileCodeLayout.mobileCode

    val mobileCodeButton: MobileCodeTextView
        get() = binding.mobileCodeLayout.btnGetMobileCode

    companion object
}
