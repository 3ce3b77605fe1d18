package com.bramelix.yingsi.ui.activitys.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.bramelix.yingsi.ActivityTracker
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.events.FunProgramOneKeyChangeFaceSuccessEvent
import com.bramelix.yingsi.core.events.NetworkChangeEvent
import com.bramelix.yingsi.core.events.OpenHomeTabFoundEvent
import com.bramelix.yingsi.core.events.SwitchHomeTabEvent
import com.bramelix.yingsi.core.events.home.MineRedPointEvent
import com.bramelix.yingsi.core.events.letter.UpdateLetterSessionListEvent
import com.bramelix.yingsi.core.events.room.MatchRoomInfoEvent
import com.bramelix.yingsi.core.events.signin.SignInSuccessEvent
import com.bramelix.yingsi.core.sp.MessageUnreadSp
import com.bramelix.yingsi.helpers.PageRouterHelper
import com.bramelix.yingsi.ui.activitys.account.NewLoginActivity
import com.bramelix.yingsi.ui.dialogs.ChangeGenderOnlyOnceDialog
import com.bramelix.yingsi.ui.dialogs.SignInDialog
import com.bramelix.yingsi.ui.widget.GlobalNoticePlayView
import com.bramelix.yingsi.ui.widget.NewsUnReadNumberView
import com.ixriza.app.lib.base.BaseVMActivity
import com.ixriza.xgq.AppSchemeActivity
import com.ixriza.xgq.data.events.app.AppUpdateEvent
import com.ixriza.xgq.data.events.home.MineShowAvatarDialogEvent
import com.ixriza.xgq.data.events.self.PersonalizationRecommendEvent
import com.ixriza.xgq.features.home.MainViewModel
import com.ixriza.xgq.features.home.fate.HomeFateParentFragment
import com.ixriza.xgq.features.home.live.HomeBlindDateFragment
import com.ixriza.xgq.features.home.mine.HomeMineFragmentV2
import com.ixriza.xgq.features.placard.PlacardDialog
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import unnamed.AccountApi
import unnamed.AppApi
import unnamed.DynamicTabFragment
import unnamed.HomeLetterTabFragment
import unnamed.RxSchedulers
import unnamed.UnreadCountStore
import unnamed.VisibilityAwareFragment

/**
 * 主界面：底部五个 tab（首页、缘分、动态、消息、我的）。
 * tab 序号：0 首页，1 缘分，2 消息，3 我的，4 动态；子页面经 PageRouterHelper 打开。
 */
class MainActivity : BaseVMActivity<MainViewModel>() {

    lateinit var mTabMainView: View
    lateinit var mTabFateView: View
    lateinit var mTabDynamicView: View
    lateinit var mTabNewsView: View
    lateinit var mTabMineView: View
    lateinit var mainRedPointView: ImageView
    lateinit var mineRedPointView: ImageView
    lateinit var newsRedPointView: ImageView
    lateinit var letterCountView: TextView
    lateinit var newsUnReadNumberView: NewsUnReadNumberView
    lateinit var globalNoticePlayView: GlobalNoticePlayView

    private var currentTab = -1

    /**
     * Indexed by tab number.
     */
    private val tabViews: Array<View>
        get() = arrayOf(mTabMainView, mTabFateView, mTabNewsView, mTabMineView, mTabDynamicView)

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    override fun useToolbar(): Boolean = false

    override fun getContentLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        super.initView()
        ButterKnife.bind(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        current = WeakReference(this)
        if (!AccountApi.isLogin()) {
            openLogin()
            return
        }
        selectTab(intent.getIntExtra(EXTRA_TAB, TAB_MAIN))
        refreshNewsUnread()
        runStartupTasks()
        // The app's start routine: update check, heartbeat, start popups, last room, user refresh.
        AppApi.logout(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Logout screens come back here through start(); without a login the login screen opens.
        if (!AccountApi.isLogin()) {
            openLogin()
            return
        }
        selectTab(intent.getIntExtra(EXTRA_TAB, currentTab))
    }

    override fun onResume() {
        super.onResume()
        isVisible = true
    }

    override fun onPause() {
        super.onPause()
        isVisible = false
    }

    override fun onDestroy() {
        if (current?.get() === this) {
            current = null
        }
        super.onDestroy()
    }

    fun onClickItems(view: View) {
        val tab = tabViews.indexOf(view)
        if (tab == currentTab) {
            // A tap on the shown tab takes its page back to the top.
            (tabFragment(tab) as? VisibilityAwareFragment)?.onVisibilityReset()
        } else {
            selectTab(tab)
        }
    }

    private fun tabFragment(tab: Int): Fragment? = supportFragmentManager.findFragmentByTag("tab$tab")

    private fun selectTab(tab: Int) {
        // Tabs are added once and then shown or hidden, so each page keeps its state.
        val transaction = supportFragmentManager.beginTransaction()
        for (i in tabViews.indices) {
            val fragment = tabFragment(i)
            if (i == tab) {
                if (fragment == null) {
                    transaction.add(R.id.fragment_container, createTabFragment(i), "tab$i")
                } else {
                    transaction.show(fragment)
                }
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
            tabViews[i].isSelected = i == tab
        }
        transaction.commitAllowingStateLoss()
        currentTab = tab
    }

    private fun createTabFragment(tab: Int): Fragment = when (tab) {
        TAB_MAIN -> HomeBlindDateFragment()
        TAB_FATE -> HomeFateParentFragment()
        TAB_NEWS -> HomeLetterTabFragment()
        TAB_MINE -> HomeMineFragmentV2()
        else -> DynamicTabFragment()
    }

    private fun openLogin() {
        NewLoginActivity.launch(this)
        finish()
    }

    /**
     * Letters and notices are counted on the news tab; unread groups alone only show the dot.
     */
    private fun refreshNewsUnread() {
        if (!AccountApi.isLogin()) {
            return
        }
        Observable.fromCallable { intArrayOf(UnreadCountStore.getNewsUnreadCount(), UnreadCountStore.getGroupUnreadCount()) }
            .compose(RxSchedulers.applySchedulers())
            .subscribe({ counts ->
                val count = counts[0] + MessageUnreadSp.getInstance().totalNumber
                newsUnReadNumberView.setNumber(count)
                newsRedPointView.visibility = if (count <= 0 && counts[1] > 0) View.VISIBLE else View.GONE
            }, { it.printStackTrace() })
    }

    /**
     * Runs MainViewModel's startup queue: each shown dialog starts the next task when it closes.
     */
    private fun runStartupTasks() {
        val viewModel = this.viewModel
        // The task of an unfinished profile: the gender (once) and an inviter's code.
        viewModel.pageRefreshEvent.observe(this) {
            ChangeGenderOnlyOnceDialog(this).apply {
                setOnDismissListener { viewModel.runNextTask() }
                show()
            }
        }
        viewModel.signInData.observe(this) { data ->
            if (data.isTodaySignIn()) {
                viewModel.runNextTask()
            } else {
                SignInDialog(this).apply {
                    setActivity(this@MainActivity)
                    setOnDismissListener { viewModel.runNextTask() }
                    show()
                }
            }
        }
        viewModel.placards.observe(this) { placards -> PlacardDialog.show(this, placards) }
        viewModel.enqueueStartupTasks()
        viewModel.runNextTask()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenHomeTabFoundEvent(event: OpenHomeTabFoundEvent) {
        selectTab(TAB_FATE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFunProgramOneKeyChangeFaceSuccessEvent(event: FunProgramOneKeyChangeFaceSuccessEvent) {
        // Nothing in the app posts this event.
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdateLetterSessionListEvent) {
        refreshNewsUnread()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMineRedPointEvent(event: MineRedPointEvent) {
        mineRedPointView.visibility = if (event.isShow) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppUpdateEvent(event: AppUpdateEvent) {
        if (event.hasUpdate) {
            mineRedPointView.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchRoomInfoEvent(event: MatchRoomInfoEvent) {
        // The home pages place the match-room entry themselves on this event.
    }

    /**
     * Delivered on the posting thread; the switch itself runs on the main thread.
     */
    @Subscribe
    fun onSwitchHomeTabEvent(event: SwitchHomeTabEvent) {
        val tab = when (event.switchTo) {
            SwitchHomeTabEvent.MINE -> TAB_MINE
            SwitchHomeTabEvent.FATE -> TAB_FATE
            SwitchHomeTabEvent.NEWS -> TAB_NEWS
            SwitchHomeTabEvent.DYNAMIC -> TAB_DYNAMIC
            else -> TAB_MAIN
        }
        runOnUiThread { selectTab(tab) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent(event: NetworkChangeEvent) {
        if (event.isNetworkAvailable) {
            refreshNewsUnread()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignInSuccessEvent(event: SignInSuccessEvent) {
        // Nothing in the app posts this event; the sign-in dialog reports through SignInSp.
    }

    /**
     * The mine page shows the avatar dialog itself; this brings its tab to the front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMineShowAvatarDialogEvent(event: MineShowAvatarDialogEvent) {
        selectTab(event.tab)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPersonalizationRecommendEvent(event: PersonalizationRecommendEvent) {
        // The fate page reloads its list on this event; the main screen has nothing to change.
    }

    /**
     * Called as MainActivity.navigator.* from deep links, and as MainActivity.* elsewhere.
     */
    @Suppress("ClassName")
    companion object navigator {
        const val TAB_MAIN = 0
        const val TAB_FATE = 1
        const val TAB_NEWS = 2
        const val TAB_MINE = 3
        const val TAB_DYNAMIC = 4

        private const val EXTRA_TAB = "tab"

        private var current: WeakReference<MainActivity>? = null

        /**
         * True while the main screen is resumed.
         */
        var isVisible = false
            private set

        @JvmStatic
        fun isRunning(): Boolean = current?.get() != null

        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(createIntent(context))
        }

        @JvmStatic
        fun start(context: Context) {
            launch(context)
        }

        /**
         * Opens the main screen, then the in-app link on top of it.
         */
        @JvmStatic
        fun start(context: Context, schemeUrl: String) {
            launch(context)
            AppSchemeActivity.openSchemeUrl(context, schemeUrl)
        }

        @JvmStatic
        fun start(context: Context, tab: Int, subTab: Int) {
            openSubTab(context, tab, subTab)
        }

        @JvmStatic
        fun startWithTab(context: Context, tab: Int, subTab: Int) {
            openSubTab(context, tab, subTab)
        }

        @JvmStatic
        fun launchTab(context: Context, tab: Int) {
            openTab(context, tab)
        }

        @JvmStatic
        fun launchWithTabPage(context: Context, tab: Int, page: Int) {
            openSubTab(context, tab, page)
        }

        fun openTab(context: Context, tab: Int) {
            context.startActivity(createIntent(context).putExtra(EXTRA_TAB, tab))
        }

        /**
         * The page is stored before the tab opens, so a tab created now reads it and a tab that
         * already exists gets it through the router's event.
         */
        fun openSubTab(context: Context, tab: Int, subTab: Int) {
            when (tab) {
                TAB_MAIN -> PageRouterHelper.openRoomListPage(subTab)
                TAB_FATE -> PageRouterHelper.openFoundPage(subTab)
                TAB_NEWS -> PageRouterHelper.openNewsPage(subTab)
                TAB_MINE -> PageRouterHelper.openMinePage(subTab)
                TAB_DYNAMIC -> PageRouterHelper.openDynamicPage(subTab)
            }
            openTab(context, tab)
        }

        /**
         * Only the news tab has pages inside a page (friends, fans, blind dates).
         */
        fun openTabDetail(context: Context, tab: Int, subTab: Int, detail: Int) {
            if (tab == TAB_NEWS) {
                PageRouterHelper.openNewsPageChild(detail)
            }
            openSubTab(context, tab, subTab)
        }

        /**
         * Used when the session has expired: opens login from the screen in front and closes the
         * main screen.
         */
        fun navigateToLogin() {
            val activity = ActivityTracker.getActiveActivity() ?: return
            NewLoginActivity.launch(activity)
            current?.get()?.finish()
        }

        private fun createIntent(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }
    }
}
