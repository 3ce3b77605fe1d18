/*
 * Binds a mobile number to the account using an SMS verification code. The screen takes an
 * optional serialized "user_info" extra and a "jump" flag, which defaults to true; start() sets it
 * to false. Send-code validates the number, requests an SMS and starts the countdown on success.
 * Submit validates the number and the code, then registers with them and the trimmed invite code.
 * On success it writes the number into the passed user info and UserInfoSp. If jump is on, it also
 * completes login and opens the recommend-user page, then it closes. Back clears the saved token
 * when not logged in, and any LoginSuccessEvent closes the screen.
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
import com.bramelix.yingsi.core.bo.UserInfoExtEntity
import com.bramelix.yingsi.core.events.LoginSuccessEvent
import com.bramelix.yingsi.core.sp.LoginSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.app.lib.http.HttpRequestException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountApi
import unnamed.AccountValidator
import unnamed.ApiCallback
import unnamed.LoadingDialog
import unnamed.MobileBindBinding
import unnamed.TouchHelper
import unnamed.onThrottleClick

/**
 * 手机号绑定的界面
 */
class MobileBindActivity : BaseAccountActivity() {
    private lateinit var binding: MobileBindBinding

    private var touchHelper: TouchHelper? = null
    private var userInfo: UserInfoEntity? = null
    /**
     * Read from the "jump" extra in onCreate and checked only after a successful bind.
     */
    private var jumpEnabled = true // 绑定后，是否需要跳转推荐关注页面

    override fun createLayoutView(): View {
        binding = MobileBindBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, userInfo stays null, and the success path then skips the ext
        // update.
        userInfo = intent.getSerializableExtra("user_info") as UserInfoEntity?
        jumpEnabled = intent.getBooleanExtra("jump", true)
        toolbar.setDrawBottomLine(false)
        initViews()
    }

    private fun initViews() {
        // Gets the two view ids, and every touch event reaches it through dispatchTouchEvent.
        touchHelper = TouchHelper(
            this,
            intArrayOf(R.id.tv_send_to_wechat, R.id.tv_send_to_friend)
        )

        // 密码输入变化时更新清除按钮
        passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Visibility depends on both the text and the focus, so both listeners refresh it.
            override fun afterTextChanged(s: Editable) {
                updateClearPasswordVisibility()
            }
        })

        passwordEditText.onFocusChangeListener = View.OnFocusChangeListener { _: View?, _: Boolean ->
            updateClearPasswordVisibility()
        }
        binding.clearPwd.onThrottleClick { clearPassword() }
        binding.submit.onThrottleClick { submitBind() }
        binding.btnGetMobileCode.onThrottleClick { sendMobileCode() }
    }

    fun isSwipeBackEnabled(): Boolean {
        return true
    }

    private fun clearPassword() {
        passwordEditText.setText("")
    }

    /**
     * 点击发送验证码之后的功能
     */
    private fun sendMobileCode() {
        val mobile = mobileEditText.text.toString()
        // An invalid number returns before any dialog or request.
        if (!AccountValidator.validateMobile(this, mobile)) return
        LoadingDialog.show(this, getString(R.string.get_code_loading))
        AccountApi.sendSms(mobile, object : ApiCallback<Any?> {
            override fun onSuccess(resultCode: Int, message: String, data: Any?) {
                showToastRes(R.string.send_success)
                LoadingDialog.dismiss()
                // The countdown starts only after the server accepts the SMS request.
                mobileCodeTextView.startCountDown()
            }

            override fun onError(throwable: Throwable) {
                val exception = throwable as HttpRequestException
                showToast(exception.message)
                LoadingDialog.dismiss()
            }
        }
        )
    }

    /**
     * 提交手机号绑定的信息
     */
    fun submitBind() {
        val mobile = mobileEditText.text.toString()
        val mobileCode = mobileCodeEditText.text.toString()
        // Trimming removes leading and trailing characters up to and including space, control
        // characters among them. For example, " AB12\n" becomes "AB12".
        val inviteCode = inviteCodeEditText.text.toString().trim { it <= ' ' }

        //输入校验
        if (!AccountValidator.validateMobile(this, mobile) ||
            !AccountValidator.validateCode(this, mobileCode)
        ) return

        LoadingDialog.show(this, R.string.registering)
        AccountApi.registerByVerifyCode(mobile, mobileCode, inviteCode,
            object : ApiCallback<UserInfoEntity?> {
                override fun onSuccess(
                    resultCode: Int,
                    message: String,
                    data: UserInfoEntity?
                ) {
                    showToast(getString(R.string.register_success))
                    LoadingDialog.dismiss()
                    // A missing ext object is created and attached, then the number is stored as a
                    // Long. For example, "13800000000" becomes 13800000000.
                    if (userInfo != null) {
                        val ext = userInfo?.ext ?: UserInfoExtEntity()
                        userInfo?.ext = ext
                        ext.mobile = mobile.toLong()
                    }
                    UserInfoSp.getInstance().setPhone(mobile)
                    if (jumpEnabled) {
                        // 绑定手机号需要跳转至登录后推荐关注页面
                        AccountApi.onLoginSuccess(this@MobileBindActivity, userInfo)
                        LoginRecommendUserActivity.start(this@MobileBindActivity)
                    }
                    // The screen closes whether or not the jump happens.
                    finish()
                }

                override fun onError(throwable: Throwable) {
                    val exception = throwable as HttpRequestException
                    showToast(exception.message)
                    LoadingDialog.dismiss()
                }
            })
    }

    /**
     * 更新密码输入框清除按键的展示
     */
    fun updateClearPasswordVisibility() {
        // The clear button shows only when the field has focus and is not empty. It is gone
        // otherwise.
        if (passwordEditText.isFocused &&
            !TextUtils.isEmpty(passwordEditText.text.toString())
        ) clearPasswordButton.visibility = View.VISIBLE else clearPasswordButton.visibility =
            View.GONE
    }

    /**
     * These getters read the binding, so they work only after createLayoutView.
     */
    val mobileCodeTextView: MobileCodeTextView
        get() = binding.btnGetMobileCode

    val mobileEditText: EditText
        get() = binding.mobileLayout.mobile

    val mobileCodeEditText: EditText
        get() = binding.mobileCode

    private val passwordEditText: EditText // 包含显示和隐藏的密码输入框
        get() = binding.password

    private val clearPasswordButton: ImageView
        get() = binding.clearPwd

    val inviteCodeEditText: EditText
        get() = binding.inviteCode

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // touchHelper is null until initViews runs, so earlier events skip it.
        touchHelper?.handleTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // The stored token is cleared only when AccountApi reports no login. Default back handling
        // then runs.
        if (!AccountApi.isLogin()) LoginSp.getInstance().setToken("")
        super.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: LoginSuccessEvent?) {
        // Any login success posted on the bus closes this screen, even if it came from elsewhere.
        finish()
    }

    companion object {
        /**
         * 启动绑定手机号，但不进行登录后跳转界面
         */
        @JvmStatic
        fun start(context: Context) {
            // No "user_info" extra is set here, so userInfo stays null. jump is false, so a
            // successful bind only saves the phone and closes.
            val intent = Intent(context, MobileBindActivity::class.java)
            intent.putExtra("jump", false)
            context.startActivity(intent)
        }
    }
}
