/*
 * Login screen offering carrier one-key login through JVerification, WeChat login through
 * ThirdPartyLogin, and a jump to the phone-number login screen, all gated on the agreement
 * checkbox. On create it either shows the under-18 tip dialog or goes straight to checkAgreement.
 * initAppServices starts the push, verification, location and other SDKs and the one-key
 * pre-login, and it runs only once InstallSp records that the user agreement was accepted. WeChat
 * results pass through an optional captcha into startPlatformLogin, while one-key login yields a
 * token that loginWithToken exchanges for a user. Both paths show a loading dialog during the
 * request and end in AccountApi.onLoginSuccess.
 */
package com.bramelix.yingsi.ui.activitys.account

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import cn.jiguang.api.utils.JCollectionAuth
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jpush.android.api.JPushInterface

import com.baidu.location.LocationClient
import com.bramelix.yingsi.ActivityTracker
import com.bramelix.yingsi.App
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.PlatformEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.account.Captcha
import com.bramelix.yingsi.core.sp.InstallSp
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.ixriza.xgq.features.home.dialog.Under18AgeTipsDialog

import kotlin.jvm.JvmStatic

import unnamed.AccountApi
import unnamed.ActivityPhoneWeiXinQuickBinding
import unnamed.Analytics
import unnamed.ApiCallback
import unnamed.ApiCallbackAdapter
import unnamed.AppLinkHelper
import unnamed.CaptchaHelper
import unnamed.DensityUtils
import unnamed.DeviceInfoReporter
import unnamed.LoadingDialog
import unnamed.Logger
import unnamed.PrivacyInitializer
import unnamed.ResourceUtils
import unnamed.StartupInitializer
import unnamed.ThirdPartyLogin
import unnamed.ThirdPartySdkInitializer
import unnamed.ToastUtils
import unnamed.UserAgreementDialog
import unnamed.getColorCompat
import unnamed.onThrottleClick

/**
 * 微信快速登录
 * 模块：登录
 */
class PhoneWeiXinQuickActivity : BaseAccountActivity() {

    /**
     * Assigned only in createLayoutView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPhoneWeiXinQuickBinding

    /**
     * Built in onCreate; its callback routes each successful WeChat authorisation either to the
     * captcha or directly to startPlatformLogin.
     */
    private lateinit var mThirdPartLoginBiz: ThirdPartyLogin
    /**
     * Reset before each preLogin call and set true when the preLogin callback fires, whatever code
     * it reports.
     */
    private var preLoginSucceeded = false


    /**
     * The new screen slides up from the bottom while the screen underneath holds still;
     * applyExitAnimation reverses this.
     */
    override fun applyEnterAnimation() {
        overridePendingTransition(
            R.anim.slide_in_from_bottom,
            R.anim.hold,
        )
    }


    override fun applyExitAnimation() {
        overridePendingTransition(
            R.anim.hold,
            R.anim.slide_out_to_bottom,
        )
    }


    /**
     * The inflated binding root becomes the content, the same layout resource that
     * getContentLayoutId returns.
     */
    override fun createLayoutView(): View {
        binding = ActivityPhoneWeiXinQuickBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun getContentLayoutId(): Int {
        return R.layout.activity_phone_wei_xin_quick
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On success, the captchaSignIn config decides whether a captcha must be solved before the
        // platform data is sent; on failure the throwable's message is toasted.
        mThirdPartLoginBiz = ThirdPartyLogin(this, object : ApiCallback<PlatformEntity> {
            override fun onSuccess(code: Int, message: String, data: PlatformEntity) {
                if (SystemConfigSp.getInstance().captchaSignIn) {
                    val activity = this@PhoneWeiXinQuickActivity
                    CaptchaHelper.showCaptcha(activity, CaptchaVerifyCallback(activity, data))
                } else {
                    startPlatformLogin(data, null)
                }
            }


            override fun onFailure(throwable: Throwable) {
                this@PhoneWeiXinQuickActivity.showToast(throwable.message)
            }
        })
        binding.closeButton.setOnClickListener { finish() }
        // Handed to the tip dialog so the agreement check can follow it; when the dialog is not
        // shown, checkAgreement runs immediately instead.
        val checkShow18Age = { checkAgreement() }
        // 未弹出未成年提示时直接检查用户协议
        if (!Under18AgeTipsDialog.showIfNotShownToday(this, checkShow18Age)) {
            checkAgreement()
        }
        // All three login buttons share onClickLogin, which tells them apart by view id.
        binding.oneKeyLoginButton.onThrottleClick { onClickLogin(it) }
        binding.weChatLoginButton.onThrottleClick { onClickLogin(it) }
        binding.phoneLoginButton.onThrottleClick { onClickLogin(it) }
        binding.privacyPolicyText.onThrottleClick { AppLinkHelper.openPrivacyPolicy(this) }
        binding.userAgreementText.onThrottleClick { AppLinkHelper.openUserAgreement(this) }
    }


    /**
     * Only reads and reports device info; it is called from initAppServices after agreement.
     */
    private fun initStatusBar() {
        DeviceInfoReporter.readDeviceInfoAndReport(this)
    }


    fun initJVerification() {
        JPushInterface.setDebugMode(false) // 关闭日志
        JPushInterface.init(this)

        JVerificationInterface.setDebugMode(false) // 设置调试模式
        // The init result is ignored; the button is refreshed on the UI thread because the
        // callback touches views.
        JVerificationInterface.init(this) { _, _ ->
            runOnUiThread {
                updateOneKeyLoginButton()
            }
        }
    }


    fun initThirdPartySdk() {
        ThirdPartySdkInitializer.init(applicationContext)
    }


    fun preLoginOneKey() {
        // Does nothing unless JVerification reports that init succeeded at this moment; 5000 is
        // the timeout in milliseconds.
        if (JVerificationInterface.isInitSuccess()) {
            preLoginSucceeded = false
            JVerificationInterface.preLogin(this, 5000) { code, message, operatorReturn ->
                Logger.log("preLogin: code=$code, msg=$message, operatorReturn=$operatorReturn")
                preLoginSucceeded = true
            }
        }
    }


    /**
     * 更新一键登录按钮
     */
    fun updateOneKeyLoginButton() {
        // While JVerification is not initialised, the button keeps whatever state it already has.
        if (JVerificationInterface.isInitSuccess()) {
            // 检查验证环境
            val checkVerifyEnable = JVerificationInterface.checkVerifyEnable(this)
            // A failed environment check disables the button and replaces its label with a
            // two-line explanation.
            binding.oneKeyLoginButton.isEnabled = checkVerifyEnable
            if (checkVerifyEnable) {
                binding.oneKeyLoginButton.setText("本机号码一键登录")
            } else {
                binding.oneKeyLoginButton.setText("当前网络环境不支持一键登录\n请选择其他方式登录")
            }
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // Logged after super, so the event records a back press that has already closed the
        // screen.
        Analytics.onEvent("login_close")
    }


    override fun onResume() {
        super.onResume()

        // Re-run on every resume because the verification environment may change while the screen
        // is hidden.
        updateOneKeyLoginButton()
        binding.animationView.start()

        val systemConfigSp = SystemConfigSp.getInstance()
        // Either URL being empty triggers a re-fetch of the agreement links.
        if (systemConfigSp.urlRegAgreement.isEmpty() ||
            systemConfigSp.urlPrivacy.isEmpty()) {
            // 用户协议或者隐私协议地址为空时重新检查
            AppLinkHelper.checkAgreementUrls()
        }
    }


    override fun onPause() {
        // Stopped before super.onPause, pairing with the start in onResume.
        binding.animationView.stop()
        super.onPause()
    }


    /**
     * Always false; it overrides nothing here.
     */
    fun canSwipeBack(): Boolean {
        return false
    }

    /**
     * 验证码回调
     */
    class CaptchaVerifyCallback(
        private val activity: PhoneWeiXinQuickActivity,
        private val entity: PlatformEntity
    ) : CaptchaHelper.CaptchaCallback {
        /**
         * Resumes the platform login with the PlatformEntity saved at construction plus the solved
         * captcha.
         */
        override fun onVerified(captcha: Captcha) {
            activity.startPlatformLogin(entity, captcha)
        }

        override fun onError() {
            // A captcha error only toasts; no login request is sent.
            ToastUtils.showAppToast("登录失败")
        }
    }

    companion object Navigator {


        @JvmStatic
        fun start(context: Context) {
            val intent =
                Intent(context, PhoneWeiXinQuickActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an instance already in the task and clears the
            // screens above it, so a second copy is not stacked.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }


    }


    private fun onClickLogin(view: View) {
        // With the checkbox unticked, every button only shows the toast; no login starts.
        if (binding.agreeCheckBox.isChecked) {
            when (view.id) {
                // 一键登录
                binding.oneKeyLoginButton.id -> {
                    startOneKeyLogin()
                }
                // 手机号快速登录
                binding.phoneLoginButton.id -> {
                    // Opens the phone login screen without finishing this one.
                    PhoneQuickLoginActivity.launch(this)
                }
                // 微信登录
                binding.weChatLoginButton.id -> {
                    Analytics.onEvent("login_button_login_wechat")
                    mThirdPartLoginBiz.loginWeixin()
                }
                else -> {}
            }
        } else {
            showToast("请先勾选同意下方协议")
        }
    }


    private fun notifyLoginSuccess(userInfoEntity: UserInfoEntity) {
        // The dialog opened in startPlatformLogin is dismissed before handing the user to
        // AccountApi.
        LoadingDialog.dismiss()
        AccountApi.onLoginSuccess(this@PhoneWeiXinQuickActivity, userInfoEntity)
    }


    /**
     * 三方登录
     */
    private fun startPlatformLogin(platformEntity: PlatformEntity, captcha: Captcha?) {
        // Dismissed on both outcomes: via notifyLoginSuccess on success, directly on failure.
        LoadingDialog.show(this, "登录中...")
        AccountApi.loginByThirdParty(platformEntity, captcha, object : ApiCallback<UserInfoEntity> {
            override fun onSuccess(code: Int, message: String, userInfoEntity: UserInfoEntity) {
                // Flags that this install has completed a login or registration before the session
                // is handed over.
                InstallSp.getInstance().setUserLoginOrRegister(true)
                notifyLoginSuccess(userInfoEntity)
            }


            override fun onFailure(throwable: Throwable) {
                LoadingDialog.dismiss()
                this@PhoneWeiXinQuickActivity.showToast(throwable.message)
            }
        })
    }


    /**
     * 同意协议后初始化各项服务
     */
    fun initAppServices() {
        // Privacy setup and the JCollectionAuth grant come first; preLoginOneKey follows
        // initJVerification but depends on its asynchronous init having already succeeded.
        PrivacyInitializer.init(this)
        JCollectionAuth.setAuth(this, true)
        initJVerification()
        initStatusBar()
        initThirdPartySdk()
        App.Companion.initShareConfig(App.getInstance())
        LocationClient.setAgreePrivacy(true) // 同意定位
        preLoginOneKey()
        StartupInitializer.init(this)
    }


    fun checkAgreement() {
        // Any value other than true shows the agreement dialog.
        when (InstallSp.getInstance().isUserAgreementAgree()) {
            true -> {
                initAppServices()
            }

            else -> {
                val activity = getActivity()
                val dialog = UserAgreementDialog(activity).apply {
                    // Not cancellable, so the user must pick a button; only the positive one
                    // persists consent and starts the services.
                    setCancelable(false)
                    setPositive {
                        InstallSp.getInstance().setUserAgreementAgree(true)
                        initAppServices()
                        false
                    }
                    setNegative {
                        // Declining only revokes collection authorisation; no SDK is initialised,
                        // and the dialog returns on the next launch.
                        JCollectionAuth.setAuth(this@PhoneWeiXinQuickActivity, false)
                        false
                    }
                }
                dialog.show()
            }
        }
    }


    /**
     * 用 token 登录
     */
    fun loginWithToken(token: String) {
        // The loading dialog attaches to the tracked current activity, which need not be this one.
        val currentActivity = ActivityTracker.getCurrentActivity()
        LoadingDialog.show(currentActivity, ResourceUtils.getString(R.string.quick_login_loading))
        AccountApi.loginByToken(token, object : ApiCallbackAdapter<UserInfoEntity>() {
            override fun onStart() {
                    //please do nothing
            }

            override fun onSuccess(code: Int, message: String, data: UserInfoEntity) {
                InstallSp.getInstance().setUserLoginOrRegister(true)
                ToastUtils.showAppToastRes(R.string.quick_login_success)
                // Login success is dispatched through getActivity, cast to AppCompatActivity.
                AccountApi.onLoginSuccess(getActivity() as AppCompatActivity, data)
                LoadingDialog.dismiss()
                // Both the tracked activity and this screen are closed; any exception is printed,
                // not rethrown.
                try {
                    currentActivity?.finish()
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            override fun onFailure(throwable: Throwable) {
                // Defers to the adapter's default failure handling, then clears the dialog.
                super.onFailure(throwable)
                LoadingDialog.dismiss()
            }
        })
    }


    /**
     * 开始一键登录
     */
    fun startOneKeyLogin() {
        // Checked again at tap time because the button state may be stale.
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            showToast("无法使用一键登录，请选择其他方式登录")
            return
        }

        LoadingDialog.show(this)
        val uiConfig = buildVerifyUiConfig()
        // The same config is passed for both orientations.
        JVerificationInterface.setCustomUIWithConfig(uiConfig, uiConfig)
        JVerificationInterface.loginAuth(this, true, { code, content, operator, jsonObject ->
            Logger.log("JVerificationInterface: code=$code, content=$content, operator=$operator, jsonObject=$jsonObject")
            runOnUiThread {
                LoadingDialog.dismiss()
                when (code) {
                    // 获取 token 成功
                    6000 -> {
                        // On this code, content carries the token; a null content throws here.
                        loginWithToken(content!!)
                    }
                    // 用户取消
                    6002 -> showToast("一键登录取消")
                    else -> showToast("无法使用一键登录，请选择其他方式登录")
                }
            }
        }, OneKeyAuthEventListener())
    }


    /**
     * 构建一键登录UI
     */
    fun buildVerifyUiConfig(): JVerifyUIConfig {
        val builder = JVerifyUIConfig.Builder()
        // Wrapper for the custom layout: vertical, centred, full width, 60dp below the top.
        val ll = LinearLayout(this)
        ll.gravity = Gravity.CENTER
        ll.orientation = LinearLayout.VERTICAL
        val llParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        llParams.topMargin = DensityUtils.dip2px(this, 60f)
        ll.layoutParams = llParams
        val layoutInflater: LayoutInflater = getLayoutInflater()
        layoutInflater.inflate(R.layout.layout_phone_quick_login_custom, ll, true)
        // Image settings take resource names, not ids; the privacy box starts unticked, and the
        // number, slogan and button sit at increasing vertical offsets (250, 280, 330) so they
        // stack downward.
        builder.addCustomView(ll, false, null)
            .setAuthBGImgPath("fast_login_bg2")
            .setNavColor(getColorCompat(R.color.app_theme_purple))
            .setNavTransparent(true)
            .setNavText("")
            .setNavReturnImgPath("nav_icon_close")
            .setNavHidden(false)
            .setLogoWidth(150)
            .setLogoHeight(150)
            .setLogoHidden(true)
            .setNumberColor(Color.WHITE)
            .setLogBtnImgPath("fast_login_btn_bg")
            .setPrivacyOffsetY(60)
            .setPrivacyOffsetX(30)
            .setAppPrivacyColor(
                getColorCompat(com.megvii.meglive_sdk.R.color.white),
                getColorCompat(R.color.app_theme_purple)
            )
            .setUncheckedImgPath("login_agree_btn_n")
            .setCheckedImgPath("login_agree_btn_h")
            .setPrivacyCheckboxSize(18).setPrivacyTextSize(12)
            .setPrivacyState(false)
            .setSloganTextColor(Color.WHITE)
            .setLogoOffsetY(60)
            .setNumFieldOffsetY(250)
            .setSloganOffsetY(280)
            .setLogBtnOffsetY(330)
        return builder.build()
    }


    /**
     * 一键登录事件监听
     */
    class OneKeyAuthEventListener : AuthPageEventListener() {
        override fun onEvent(cmd: Int, msg: String) {
            // Only logs auth-page events; it changes no state.
            Logger.log("code=" + cmd + ", msg=" + msg)
        }
    }
}
