/*
 * Hosts login and registration tabs in a pager, along with third-party sign-in buttons and a
 * looping guide bubble placed near the row of login icons. onCreate first builds the third-party
 * helper. Its success callback optionally shows a captcha, then performLogin sends the platform
 * data and any captcha to the account API. initViews then builds both fragments, the adapter and
 * the tab strip, and posts the guide positioning so it runs after layout. Each onResume sends a
 * user who is logged in with a token to MainActivity and closes this screen. A ToLoginPageEvent
 * switches the pager back to the login tab.
 */
package com.bramelix.yingsi.ui.activitys.account

import androidx.fragment.app.FragmentPagerAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.PlatformEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.account.Captcha
import com.bramelix.yingsi.core.events.account.ToLoginPageEvent
import com.bramelix.yingsi.core.sp.LoginSp
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.ui.activitys.account.fragments.LoginFragment
import com.bramelix.yingsi.ui.activitys.account.fragments.RegisterFragment
import com.bramelix.yingsi.ui.activitys.home.MainActivity
import com.bramelix.yingsi.ui.widget.BoxSmartTabLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback
import unnamed.BaseToolbarFragment
import unnamed.CaptchaHelper
import unnamed.DensityUtils
import unnamed.LoadingDialog
import unnamed.AccountApi
import unnamed.AppLinkHelper
import unnamed.ThirdPartyLogin
import unnamed.LoginBinding
import unnamed.ScreenUtils
import unnamed.TabViewFactory
import unnamed.ToastUtils
import unnamed.Logger3
import unnamed.onDebouncedClick

/**
 * 登录、注册页面
 */
class LoginActivity : BaseAccountActivity() {

    /**
     * Created in initViews and added to fragments at index 0; registerFragment goes at index 1.
     */
    private var loginFragment: LoginFragment? = null
    /**
     * Assigned in initThirdPartyLogin, which runs before initViews wires the buttons that call it.
     */
    private lateinit var mThirdPartLoginBiz: ThirdPartyLogin
    private var registerFragment: RegisterFragment? = null
    private var pagerAdapter: LoginPagerAdapter? = null
    private lateinit var binding: LoginBinding

    /**
     * Holds the currently looping guide animation so cancelGuideAnimation can stop it; null when
     * none is running.
     */
    private var guideAnimation: Animation? = null

    /**
     * The order matches fragments: index 0 is login and index 1 is register. getPageTitle indexes
     * this array with the pager position.
     */
    private val tabTitles = arrayOf<String>("登录", "注册")

    private val protocolView: View
        get() = binding.protocol

    private val smartTabLayout: BoxSmartTabLayout
        get() = binding.smartTabLayout

    private val viewPager: ViewPager
        get() = binding.viewPager
    private val loginGuideLayout: View
        get() = binding.loginWeiboGuideLayout
    private val loginTypeLayout: View
        get() = binding.loginTypeLayout
    private val weiboLoginView: View
        get() = binding.loginWeibo

    /**
     * Read by LoginPagerAdapter for both pages and count; initViews clears it before filling it,
     * so the list stays at two entries.
     */
    private val fragments = mutableListOf<BaseToolbarFragment>()

    /**
     * This is not an override and always returns false.
     */
    fun isSwipeBackEnabled(): Boolean {
        return false
    }

    /**
     * Entering slides in with sign_enter_in while the previous screen stays put; the exit
     * animation below is the reverse.
     */
    override fun applyEnterAnimation() {
        overridePendingTransition(R.anim.sign_enter_in, R.anim.anim_stay)
    }

    override fun applyExitAnimation() {
        overridePendingTransition(R.anim.anim_stay, R.anim.sign_enter_out)
    }


    /**
     * Third-party setup comes first so its helper exists before the click handlers in initViews
     * can use it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initThirdPartyLogin()
        initViews()
        AppLinkHelper.preload()
    }

    public override fun onResume() {
        super.onResume()
        val sp = LoginSp.getInstance()
        // The token itself is not logged: an empty token prints as an empty string, and any other
        // value prints as "***".
        Logger3.debug("token=${if (TextUtils.isEmpty(sp.token)) "" else "***"}, islogin=${sp.isLogin}")
        // Both a logged-in flag and a non-empty token are required. This check runs on every
        // resume, including a return from a third-party login flow.
        if (sp.isLogin && !TextUtils.isEmpty(sp.token)) {
            MainActivity.start(this)
            finish()
        }
    }

    /**
     * Delivered on the main thread because it changes the pager; position 0 is the login fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ToLoginPageEvent?) {
        viewPager.currentItem = 0
    }

    override fun createLayoutView(): View {
        binding = LoginBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun initViews() {
        loginFragment = LoginFragment()
        registerFragment = RegisterFragment()
        // The selected tab text uses size 30 and the others use 22, so the current tab is drawn
        // larger.
        smartTabLayout.setCustomTabView(TabViewFactory(getActivity(), 30))
        smartTabLayout.setSelectedTextSize(30)
        smartTabLayout.setNormalTextSize(22)
        fragments.clear()
        fragments.add(loginFragment!!)
        fragments.add(registerFragment!!)
        pagerAdapter = LoginPagerAdapter(supportFragmentManager)
        viewPager.adapter = pagerAdapter
        smartTabLayout.setViewPager(viewPager)
        loginGuideLayout.visibility = (View.VISIBLE)
        // Posting defers positioning until the views have been measured; before that, the measured
        // sizes it reads would be zero.
        binding.root.post { positionGuideLayout() }

        // All four views route through onClickLogin, which dispatches by view id; an id with no
        // branch there does nothing. The close button just finishes.
        binding.loginWx.onDebouncedClick { onClickLogin(it) }
        binding.loginWeibo.onDebouncedClick { onClickLogin(it) }
        binding.loginWeiboGuideLayout.onDebouncedClick { onClickLogin(it) }
        binding.protocol.onDebouncedClick { onClickLogin(it) }
        binding.btnClose.onDebouncedClick { closeActivity() }
    }

    private fun initThirdPartyLogin() {
        mThirdPartLoginBiz =
            ThirdPartyLogin(this, object : ApiCallback<PlatformEntity> {
                public override fun onSuccess(
                    responseCode: Int,
                    responseMessage: String,
                    data: PlatformEntity?
                ) {
                    // A system config flag decides whether a captcha is required. If it is, login
                    // waits for onVerified; a captcha error only shows a toast and no request is
                    // sent.
                    if (SystemConfigSp.getInstance().getCaptchaSignIn()) {
                        CaptchaHelper.showCaptcha(
                            this@LoginActivity,
                            object : CaptchaHelper.CaptchaCallback {
                                public override fun onVerified(captcha: Captcha) {
                                    performLogin(data, captcha)
                                }

                                public override fun onError() {
                                    ToastUtils.show("登录失败")
                                }
                            })
                    } else {
                        performLogin(data, null)
                    }
                }

                public override fun onFailure(error: Throwable) {
                    showToast(error.message)
                }
            })

        // 以 FLAG_ACTIVITY_BROUGHT_TO_FRONT 启动时直接关闭
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            // finish() does not return from onCreate, so initViews and preload still run
            // afterwards.
            finish()
        }
    }

    private fun onClickLogin(v: View) {
        // There is no else branch, so unmatched ids are ignored. Both QQ ids start the same QQ
        // login.
        when (v.id) {
            R.id.login_wx -> mThirdPartLoginBiz.loginWeixin()
            R.id.protocol -> AppLinkHelper.openUserProtocol(this)
            R.id.login_qq -> mThirdPartLoginBiz.loginQq()
            R.id.login_qq_text -> mThirdPartLoginBiz.loginQq()
            R.id.login_wb -> mThirdPartLoginBiz.loginWeibo()
        }
    }

    /**
     * The bubble sits above the protocol and login-type rows plus 10dp, then 4dp more. The gap
     * assumes three icons across the screen with 20dp side margins. Example at 3x density: screen
     * 1080, icon 120, margin 60 gives iconSpace (1080-360-60*2)/2 = 300 and leftMargin
     * 1080-120-300 = 660, which becomes 672 after the extra 4dp (12px).
     */
    private fun positionGuideLayout() {
        val protocolHeight =
            protocolView.measuredHeight
        val loginTypeHeight = loginTypeLayout.measuredHeight
        val space = DensityUtils.dp2px(this, 10f)
        val bottomMargin = protocolHeight + loginTypeHeight + space // 距离底部的边距

        val iconWidth = weiboLoginView.measuredWidth
        val screenWidth = ScreenUtils.getScreenWidth()
        val margin = DensityUtils.dp2px(this, 20f)
        val iconSpace = (screenWidth - iconWidth * 3 - margin * 2) / 2
        val leftMargin = screenWidth - iconWidth - iconSpace // 距离微博

        // This cast requires the guide layout's parent to be a FrameLayout; any other parent type
        // throws here.
        val layoutParams = loginGuideLayout.layoutParams as FrameLayout.LayoutParams
        layoutParams.bottomMargin = bottomMargin + DensityUtils.dp2px(this, 4f)
        layoutParams.leftMargin = leftMargin + DensityUtils.dp2px(this, 4f)
        loginGuideLayout.setLayoutParams(layoutParams)
        startGuideAnimation(loginGuideLayout)
    }

    private fun closeActivity() {
        finish()
    }

    /**
     * 启动引导动画
     */
    private fun startGuideAnimation(v: View?) {
        // A null view starts nothing; any previous animation is cancelled first so two never
        // overlap.
        if (v == null) return
        // 取消之前的动画
        this.cancelGuideAnimation()

        val an = AnimationUtils.loadAnimation(this, R.anim.statistics_guide_talk_point_anim)
        if (an != null) {
            guideAnimation = an
            // It repeats forever and runs until cancelGuideAnimation stops it.
            guideAnimation!!.repeatCount = Animation.INFINITE
        }
        v.startAnimation(guideAnimation)
    }

    /**
     * This clears the animation from loginGuideLayout, which is the only view startGuideAnimation
     * is given in this file; the field always ends up null.
     */
    private fun cancelGuideAnimation() {
        if (guideAnimation != null) {
            guideAnimation!!.setAnimationListener(null)
            guideAnimation!!.cancel()
            loginGuideLayout.clearAnimation()
        }
        guideAnimation = null
    }

    /**
     * The loading dialog shown by performLogin is closed before the user info is handed to
     * onLoginSuccess.
     */
    private fun handleLoginSuccess(userInfo: UserInfoEntity?) {
        LoadingDialog.dismiss()
        AccountApi.onLoginSuccess(
            this,
            userInfo
        )
    }

    /**
     * 执行登录
     */
    private fun performLogin(data: PlatformEntity?, captcha: Captcha?) {
        // Both outcomes dismiss this dialog: success does so through handleLoginSuccess, and
        // failure does so directly before the toast.
        LoadingDialog.show(this, "登录中...")
        AccountApi.loginByThirdParty(data, captcha, object : ApiCallback<UserInfoEntity> {
            public override fun onSuccess(
                responseCode: Int,
                responseMessage: String,
                data: UserInfoEntity?
            ) {
                handleLoginSuccess(data)
            }

            public override fun onFailure(error: Throwable) {
                LoadingDialog.dismiss()
                showToast(error.message)
            }
        })
    }

    /**
     * The adapter reads the outer fragments list and tabTitles; count comes from fragments, so
     * tabTitles must have at least as many entries.
     */
    private inner class LoginPagerAdapter : FragmentPagerAdapter {

        constructor(fm: FragmentManager) : super(fm)

        override fun getItem(pos: Int): Fragment {
            return fragments[pos]
        }

        public override fun getCount(): Int {
            return fragments.size
        }

        public override fun getPageTitle(pos: Int): CharSequence {
            return tabTitles[pos]
        }
    }

    companion object
}
