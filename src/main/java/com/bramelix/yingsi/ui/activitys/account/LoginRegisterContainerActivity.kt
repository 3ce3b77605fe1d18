/*
 * Hosts the login and register screen, with the fragment chosen by each subclass placed in the
 * container frame. Tapping the QQ, Weibo or WeChat button runs onClickLogin, which starts that
 * platform's sign-in through ThirdPartyLogin. When the platform data comes back, a captcha is
 * shown first if system config turns on captcha sign-in, and then startPlatformLogin sends the
 * data and the captcha, or null, to AccountApi. That call shows a loading dialog and records the
 * login or register. It then passes the user info to AccountApi.onLoginSuccess.
 */
package com.bramelix.yingsi.ui.activitys.account

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.PlatformEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.account.Captcha
import com.bramelix.yingsi.core.sp.InstallSp
import com.bramelix.yingsi.core.sp.SystemConfigSp
import unnamed.Analytics
import unnamed.ApiCallback
import unnamed.AppLinkHelper
import unnamed.CaptchaHelper
import unnamed.AccountApi
import unnamed.DeviceInfoReporter
import unnamed.LoadingDialog
import unnamed.LoginRegisterContainerBinding
import unnamed.PermissionHelper
import unnamed.ThirdPartyLogin
import unnamed.ToastUtils
import unnamed.onThrottleClick

/**
 * 登录注册的容器界面
 */
abstract class LoginRegisterContainerActivity : BaseAccountActivity() {
    /**
     * onCreate reads this after super.onCreate, so createLayoutView must have run by then.
     */
    private lateinit var binding: LoginRegisterContainerBinding

    /**
     * Assigned in onCreate before any login button gets its listener, which is why the non-null
     * assertions in onClickLogin do not fail.
     */
    private var platformLogin: ThirdPartyLogin? = null

    /**
     * 创建的是登录Fragment和注册Fragment的实例
     */
    abstract fun createLoginFragment(): Fragment

    override fun createLayoutView(): View {
        binding = LoginRegisterContainerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setDrawBottomLine(false)
        // replace leaves this fragment as the only one in containerFrame.
        supportFragmentManager.beginTransaction()
            .replace(R.id.containerFrame, createLoginFragment())
            .commit()
        platformLogin = ThirdPartyLogin(this, object : ApiCallback<PlatformEntity> {
            // 第三方登陆，服务器校验之前进行人机验证
            override fun onSuccess(resultCode: Int, message: String, data: PlatformEntity?) {
                // Null platform data ends the flow with no toast and no dialog.
                if (data == null) return
                // With captcha sign-in on, nothing goes to the server until the captcha passes.
                if (SystemConfigSp.getInstance().captchaSignIn) {
                    // 登录操作前需要验证码检验通过
                    val context = this@LoginRegisterContainerActivity
                    CaptchaHelper.showCaptcha(context, object : CaptchaHelper.CaptchaCallback {
                        override fun onVerified(captcha: Captcha) {
                            // The verified captcha is sent along with the platform data so the
                            // server can check it.
                            startPlatformLogin(data, captcha)
                        }

                        override fun onError() {
                            // A captcha failure stops the login here and shows only a toast.
                            ToastUtils.showAppToast("登录失败")
                        }
                    })
                } else {
                    // 没有开启验证码登录时，不需要进行人机验证，直接登录
                    startPlatformLogin(data, null)
                }
            }

            override fun onError(throwable: Throwable) {
                showToast(throwable.message)
            }
        })
        // All three buttons share one handler, and onClickLogin tells them apart by view id.
        val event: (View) -> Unit = { view -> onClickLogin(view) }
        binding.qqLogin.onThrottleClick(event)
        binding.weiboLogin.onThrottleClick(event)
        binding.wechatLogin.onThrottleClick(event)
        binding.agreement.onThrottleClick { openAgreementPage() }
    }

    override fun applyExitAnimation() {
        overridePendingTransition(R.anim.no_anim, R.anim.bottom_out)
    }

    override fun applyEnterAnimation() {
        overridePendingTransition(R.anim.bottom_in, R.anim.no_anim)
    }

    //第三方登陆向服务器获取登陆信息
    private fun startPlatformLogin(entity: PlatformEntity, captcha: Captcha?) {
        // Every path below closes this dialog: the null-data branch, onError, and
        // notifyLoginSuccess.
        LoadingDialog.show(this, "登录中...")
        AccountApi.loginByThirdParty(entity, captcha, object : ApiCallback<UserInfoEntity?> {
            override fun onSuccess(resultCode: Int, message: String, data: UserInfoEntity?) {
                if (data == null) {
                    LoadingDialog.dismiss()
                    return
                }
                //登录或者注册成功,则记录下
                InstallSp.getInstance().setUserLoginOrRegister(true)
                // Reached only with non-null user info, after the login-or-register flag is saved.
                notifyLoginSuccess(data)
            }

            override fun onError(throwable: Throwable) {
                LoadingDialog.dismiss()
                showToast(throwable.message)
            }
        })
    }

    private fun notifyLoginSuccess(userInfo: UserInfoEntity?) {
        LoadingDialog.dismiss()
        AccountApi.onLoginSuccess(this, userInfo)
    }

    /**
     * 打开协议的界面
     */
    fun openAgreementPage() {
        AppLinkHelper.openAgreement(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // The close event is logged after the default back handling has run.
        Analytics.onEvent("login_close")
    }

    fun checkPhonePermission() {
        // Device info is reported when the phone-state permission is granted, or without it when
        // the isReadImei flag is set. Otherwise nothing happens.
        if (PermissionHelper.hasPhoneStatePermission(this)) {
            // 读取设备信息并上报
            DeviceInfoReporter.readDeviceInfoAndReport(this)
        } else {
            if (InstallSp.getInstance().isReadImei) {
                DeviceInfoReporter.readDeviceInfoAndReport(this)
            }
        }
    }

    /**
     * 点击登录按钮的回调
     */
    fun onClickLogin(v: View) {
        // Any other view id does nothing.
        when (v.id) {
            R.id.wechatLogin -> {
                Analytics.onEvent("login_button_login_wechat")
                platformLogin!!.loginWeixin()
            }

            R.id.weiboLogin -> {
                Analytics.onEvent("login_button_login_weibo")
                platformLogin!!.loginWeibo()
            }

            R.id.qqLogin -> {
                Analytics.onEvent("login_button_login_qq")
                platformLogin!!.loginQq()
            }
        }
    }
}
