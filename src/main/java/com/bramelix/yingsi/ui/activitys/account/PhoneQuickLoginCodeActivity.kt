/*
 * Second step of phone quick login: it takes the phone from the launching intent, shows a masked
 * copy in the tips, and sends an SMS code at once. The code is typed into an AlonePasswordView,
 * and both its onWarning callback and the toolbar login menu send the phone and code to
 * loginByVerifyCode. On success it sets the install flag and passes the user entity to
 * AccountApi.onLoginSuccess. On failure it clears the entry, reopens the keyboard and picks a
 * toast from attemptCount, which onWarning raises and a successful code send resets.
 */
package com.bramelix.yingsi.ui.activitys.account

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.MobileCodeTextView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.sp.InstallSp
import com.bramelix.yingsi.ui.widget.passwordview.AlonePasswordView
import unnamed.AccountApi
import unnamed.ActivityPhoneQuickLoginCodeBinding
import unnamed.ApiCallback2
import unnamed.PhoneUtils
import unnamed.ResourceUtils
import unnamed.SpannableBuilder
import unnamed.TextCallback
import unnamed.ToastUtils
import unnamed.onViewClick
import java.util.Random

/**
 * 手机快速登陆
 */
class PhoneQuickLoginCodeActivity : BaseAccountActivity() {

    lateinit var binding: ActivityPhoneQuickLoginCodeBinding ;

    private val phoneTipsTextView: TextView
        get() = binding.phoneLoginTipsTextView

    /**
     * Set once in onCreate from the intent extra and passed to every code and login request; stays
     * null when the extra is absent.
     */
    private var phone: String? = null


    // 提示标题
    private val contentTipsTextView: TextView
        get() = binding.phoneContentTipsTextView

    val mobileCodeView: MobileCodeTextView
        get() = binding.mobileCodeTextView

    private val codeView: AlonePasswordView
        get() = binding.codeView

    /**
     * Counts codes submitted through onWarning since the last successful code send; the toolbar
     * menu path leaves it unchanged.
     */
    private var attemptCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The phone must be read before initViews and showTipsAndRequestCode, because both use it. It may be
        // null if the extra is missing.
        phone = intent.getStringExtra(EXTRA_PHONE)

        initRightMenu()

        initViews()
        showTipsAndRequestCode()
    }

    private fun initRightMenu() {
        // Submits whatever the code view holds at the time of the tap; an empty value is stopped
        // by the empty check in login.
        toolbar.addRightTextMenu(R.string.mainPage_btnLogin) {
            val password = codeView.password

            login(phone, password)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun showTipsAndRequestCode() {
        // 随机
        val random = Random()
        val randomTotal = 2500 + random.nextInt(1000)
        phoneTipsTextView.text = ResourceUtils.getString(R.string.account_phone_quick_login_tips_text, randomTotal)

        requestVerifyCode(phone)
    }

    private fun initViews() {
        // maskPhone receives phone even when it is null; the span styling below runs only for a
        // non-empty phone, and otherwise the plain formatted text is shown.
        val maskedPhone = PhoneUtils.maskPhone(phone)

        val format = ResourceUtils.getString(R.string.account_phone_mobile_tips_text, maskedPhone)
        if (!TextUtils.isEmpty(phone)) {
            val builder = SpannableBuilder(format)
            val phoneStart= builder.addSpan(maskedPhone)
            builder.setColor(R.color.color_242332, phoneStart)
            builder.setStyle(Typeface.BOLD, phoneStart)
            contentTipsTextView.text = builder.build()

        } else {
            contentTipsTextView.text = format
        }

        codeView.setPasswordVisibility(true)
        codeView.setOnPasswordChangedListener(object : TextCallback {
            override fun onInput(psw: String) {
            }

            // Each onWarning submission counts as an attempt before login runs, so the fourth one
            // reaches onLoginFailed with attemptCount 4.
            override fun onWarning(psw: String) {
                attemptCount++
                login(phone, psw)
            }

            override fun onResult(isComplete: Boolean, psw: String) {

            }
        })

        // Tapping the countdown view requests a new code for the same phone.
        mobileCodeView.onViewClick {
            requestVerifyCode(phone)
        }
    }

    fun scheduleOpenKeyboard() {
        // Opens the code view's soft keyboard 500 ms later; called after a code is sent and after
        // each failed login.
        ResourceUtils.runDelayed( { codeView.openSoftKey() }, 500)
    }

    private fun requestVerifyCode(phone: String?) {
        showProgressMessage(ResourceUtils.getString(R.string.common_loading_tips))
        AccountApi.sendSmsCode(phone, object : ApiCallback2<Any>() {
            override fun onSuccess(code: Int, message: String, data: Any?) {
                // Resetting here means the three-failure toast counts only submissions made
                // against the newest code.
                attemptCount = 0

                dismissProgress()
                ToastUtils.showAppToastRes(R.string.accounttoast_send_verification_code)

                mobileCodeView.requestFocus()
                mobileCodeView.startCountDown()

                scheduleOpenKeyboard()
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                dismissProgress()
            }
        })
    }


    fun login(phone: String?, verifyCode: String) {

        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showAppToastRes(R.string.toast_input_verification_code_null)
            return
        }
        showProgressMessage(ResourceUtils.getString(R.string.account_loading_login_tips))
        AccountApi.loginByVerifyCode(phone, verifyCode, object : ApiCallback2<UserInfoEntity>() {
            override fun onSuccess(code: Int, message: String, data: UserInfoEntity?) {
                // Recording login here lets NewLoginActivity skip the registration redirect and
                // NewRegisterActivity skip its permission check on later starts.
                InstallSp.getInstance().isUserLoginOrRegister = true
                ToastUtils.showAppToastRes(R.string.accounttoast_login_success)
                AccountApi.onLoginSuccess(getActivity() as AppCompatActivity, data)
                dismissProgress()
            }

            override fun onFailed() {
                onLoginFailed()
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                dismissProgress()
            }
        })
    }

    fun onLoginFailed() {
        codeView.clearPassword()
        scheduleOpenKeyboard()
        // Because the count rises before each onWarning submission, failures one to three show the
        // re-input toast and the fourth onward shows the three-times toast.
        if (attemptCount > 3) {
            ToastUtils.showAppToastRes(R.string.toast_code_error_3_times)

        } else {
            ToastUtils.showAppToastRes(R.string.toast_please_re_input)
        }
    }

    override fun createLayoutView(): View {
        binding = ActivityPhoneQuickLoginCodeBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object {
        /**
         * Key shared by launch and onCreate for the phone extra.
         */
        private const val EXTRA_PHONE = "b_key_phone_text"

        fun launch(context: Context, phoneText: String?) {
            val intent = Intent(context, PhoneQuickLoginCodeActivity::class.java)
            intent.putExtra(EXTRA_PHONE, phoneText)
            context.startActivity(intent)
        }

    }

}
