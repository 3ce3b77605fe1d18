/*
 * Builds the home page's blind-date screen: a tab strip over a ViewPager2 of room-list pages, an
 * open-room button, a search icon, a task banner and an ad banner. Tab configs reach bindTabs only
 * through the MainPageManager.pageTabs observer registered in initPageData. loadData, called on
 * every resume, asks MainPageManager to fetch them and only switches this screen to its loading or
 * error view. EventBus subscribers re-run default-tab selection, reload the ad banner or task
 * banner, and shift the ad banner's bottom margin. Hidden and visibility changes are passed down
 * to the child pages held by the adapter.
 */
package com.ixriza.xgq.features.home.live

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bramelix.yingsi.core.bo.home.MyFirendsBlindDateDataEntity
import com.bramelix.yingsi.core.bo.home.MyFirendsBlindDateEntity
import com.bramelix.yingsi.core.bo.room.MatchRoomInfoEntity
import com.bramelix.yingsi.core.bo.task.TaskTopInfoDataEntity
import com.bramelix.yingsi.core.events.RoomListPageEvent
import com.bramelix.yingsi.core.events.SelfConfigUpdateEvent
import com.bramelix.yingsi.core.events.room.MatchRoomInfoEvent
import com.bramelix.yingsi.core.events.room.UserFriendInRoomEvent
import com.bramelix.yingsi.core.events.task.TaskTopInfoDataReefreshEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.helpers.PageRouterHelper
import com.bramelix.yingsi.ui.activitys.home.SearchMakerActivity
import com.bramelix.yingsi.ui.activitys.home.dialog.OpenRoomNoAuthTipsDialog
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.live.LivePageTabConfigItemEntity
import com.ixriza.xgq.features.home.MainPageManager
import com.ixriza.xgq.features.room.open.OpenBlindDateRoomActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback
import unnamed.ApiCallbackAdapter
import unnamed.AppContext
import unnamed.AppEventBus
import unnamed.AppLinkHelper
import unnamed.BlindDateRoomListFragment
import unnamed.FragmentHomeBlindDateBinding
import unnamed.LifecycleAware
import unnamed.ListUtils
import unnamed.LiveRoomListFragment
import unnamed.ScaleClickListener
import unnamed.SingleClickListener
import unnamed.TabPageFragment
import unnamed.TaskApi
import unnamed.UserApi
import unnamed.VisibilityAwareFragment
import unnamed.ViewUtils
import unnamed.onClickDebounced

/**
 * 首页-“交友”视频、语音
 */
class HomeBlindDateFragment : VisibilityAwareFragment(), LifecycleAware {

    private lateinit var binding: FragmentHomeBlindDateBinding

    /**
     * Builds one child page per config whose type is in pageTypes. Titles are taken from
     * pageConfigs, which is filtered by the same set, so titles[i], pageConfigs[i] and
     * fragments[i] refer to the same tab.
     */
    private inner class BlindDateTabAdapter(
        fragment: Fragment,
        val tabConfigs: List<LivePageTabConfigItemEntity>
    ) : FragmentStateAdapter(fragment) {

        /**
         * Only these config types produce a page; any other type is left out of the pager and the
         * tab strip.
         */
        private val pageTypes = setOf(1, 2, 3, 4, 11, 12, 13)
        val pageConfigs = tabConfigs.filter { it.type in pageTypes }
        val titles = pageConfigs.map { it.menuName }.toTypedArray()
        val fragments = ArrayList<TabPageFragment>(tabConfigs.size)

        init {
            // Unknown tab types get no page
            for (tabConfig in tabConfigs) {
                // Example: sorted configs of types 5, 3 and 1 give pageConfigs of types 3 and 1,
                // and fragments BlindDateRoomListFragment(3) and LiveRoomListFragment(1).
                when (tabConfig.type) {
                    3 -> fragments.add(BlindDateRoomListFragment.newInstance(3))
                    1 -> fragments.add(LiveRoomListFragment.newInstance(1))
                    2 -> fragments.add(LiveRoomListFragment.newInstance(2))
                    4 -> fragments.add(LiveRoomListFragment.newInstance(3))
                    11 -> fragments.add(LiveRoomListFragment.newInstance(11))
                    12 -> fragments.add(BlindDateRoomListFragment.newInstance(12))
                    13 -> fragments.add(LiveRoomListFragment.newInstance(13))
                }
            }
        }

        /**
         * The page count comes from the prebuilt list, and createFragment hands back those same
         * instances, so parent callbacks can reach each page through fragments.
         */
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    override fun inflateContentView(): View {
        binding = FragmentHomeBlindDateBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun showContentState() {
        binding.stateLayout.showContentView()
    }

    /**
     * Tapping the empty or error view calls loadData again to retry the fetch.
     */
    override fun showEmptyState() {
        binding.stateLayout.showEmptyView()
        binding.stateLayout.emptyView?.onClickDebounced { loadData() }
    }

    override fun showErrorState() {
        binding.stateLayout.showErrorView()
        binding.stateLayout.errorView?.onClickDebounced { loadData() }
    }

    override fun showLoadingState() {
        binding.stateLayout.showLoadingView()
    }

    /**
     * Reads the stored user flag on every access, so it reflects the latest saved value.
     */
    private val isMaker: Boolean
        get() = UserInfoSp.getInstance().isMaker > 0

    private fun initViews() {
        binding.taskTop.taskTopLayout.visibility = View.GONE

        ScaleClickListener().apply {
            attachTo(binding.openRoomButton)
            setClickCallback {
                val userInfo = UserInfoSp.getInstance().userInfo
                // Only makers or users whose isAnchor is 1 may open a room; everyone else gets the
                // no-permission dialog.
                if (isMaker || (userInfo != null && userInfo.isAnchor == 1)) {
                    // 开通交友直播间
                    OpenBlindDateRoomActivity.start(requireActivity())
                } else {
                    showNoAuthTips()
                }
            }
        }
        binding.searchIcon.onClickDebounced { v ->
            SearchMakerActivity.start(
                requireActivity(),
                v
            )
        }
    }

    private fun loadAdBanner() {
        setBannerBottomMargin(true)
        binding.adBanner.setAdBlindDate()
    }

    /**
     * 底部悬浮入口距离
     *
     * @param hasOther 是否有其他浮动菜单。true: 需要距离比较大
     */
    private fun setBannerBottomMargin(hasOther: Boolean) {
        // Changes the existing RelativeLayout params and assigns them back so the new bottom
        // margin takes effect.
        val adLayoutParams =
            binding.adBanner.layoutParams as RelativeLayout.LayoutParams
        // This is the margin when nothing else floats; when hasOther is true, the x_048 dimension
        // is used instead.
        val adMargin = AppContext.getResources()
            .getDimensionPixelSize(R.dimen.floating_menu_below_margin_bottom)

        // 设置广告和底部入口边距
        adLayoutParams.bottomMargin = if (hasOther) AppContext.getResources()
            .getDimensionPixelSize(R.dimen.x_048) else adMargin
        binding.adBanner.layoutParams = adLayoutParams
    }

    private fun getCurrentTabIndex(): Int = binding.viewPager.currentItem

    /**
     * A room-list page request re-selects the default tab, but only once bindTabs has installed an
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomListPageEvent?) {
        if (binding.viewPager.adapter != null) {
            selectDefaultTab()
        }
    }

    /**
     * When hidden, every child page is told it is hidden. When shown again, only the current tab
     * gets false and every other page gets true.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val currentIndex = getCurrentTabIndex()
        val tabAdapter = binding.viewPager.adapter
        if (tabAdapter !is BlindDateTabAdapter) {
            return
        }

        if (hidden) {
            for (fragment in tabAdapter.fragments) {
                fragment.onHiddenChanged(true)
            }
        } else {
            for (i in 0 until tabAdapter.itemCount) {
                tabAdapter.fragments[i].onHiddenChanged(i != currentIndex)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchRoomInfoEvent(event: MatchRoomInfoEvent) {
        bindMatchRoom(event.data)
    }

    /**
     * Tab configs are fetched again on each resume, not just when the view is first created.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelfConfigUpdateEvent(event: SelfConfigUpdateEvent?) {
        loadAdBanner()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskTopInfoDataRefreshEvent(event: TaskTopInfoDataReefreshEvent?) {
        loadTaskTop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initPageData()
    }

    /**
     * Only the child page at the current pager position receives the reset.
     */
    override fun onVisibilityReset() {
        val tabAdapter = binding.viewPager.adapter
        if (tabAdapter !is BlindDateTabAdapter) {
            return
        }

        tabAdapter.fragments[getCurrentTabIndex()].onVisibilityReset()
    }

    /**
     * The first lambda shows the loading view and the second shows the error view.
     */
    private fun loadData() {
        MainPageManager.fetchLivePageTabConfig(
            { showLoadingState() },
            { showErrorState() }
        )
    }

    /**
     * Keeps configs with enabled == 1 and orders them by ascending sort before building pages.
     */
    private fun bindTabs(tabs: List<LivePageTabConfigItemEntity>?) {
        val validTabConfigs = tabs?.filter { it.enabled == 1 }?.sortedBy { it.sort }
        // A null or fully disabled config list clears both the pager and the tab strip, then shows
        // the empty view, which lets the user retry.
        if (validTabConfigs.isNullOrEmpty()) {
            binding.viewPager.adapter = null
            binding.tabLayout.removeAllTabs()
            showEmptyState()
            return
        }

        // A fresh adapter and fresh page instances are built each time pageTabs emits.
        val tabAdapter = BlindDateTabAdapter(this, validTabConfigs).also {
            binding.viewPager.adapter = it
            binding.viewPager.offscreenPageLimit = 1
            binding.tabLayout.setupViewPager(binding.viewPager, it.titles)
        }
        // The default tab is chosen before the deferred onReselected call, so that call reaches
        // the selected page.
        selectDefaultTab()
        // onReselected is deferred through ViewUtils.runWhenReady on the page container rather
        // than called right away.
        ViewUtils.runWhenReady(binding.pageContainer) {
            tabAdapter.fragments[getCurrentTabIndex()].onReselected()
        }

        showContentState()
    }

    /**
     * 通过 type 选择默认 tab
     */
    private fun selectDefaultTab() {
        // Returns early while there is no adapter or no page.
        val tabAdapter = binding.viewPager.adapter
        if (tabAdapter !is BlindDateTabAdapter || tabAdapter.itemCount < 1) {
            return
        }
        val type = PageRouterHelper.getRoomListPage()
        // A pending router type of 1 jumps to the first tab whose config type is 3. Any other
        // value falls back to the first tab.
        if (type == 1) {
            val pageIndex = tabAdapter.pageConfigs.indexOfFirst { it.type == 3 }
            binding.viewPager.currentItem = pageIndex
        } else {
            binding.viewPager.currentItem = 0
        }
        // The pending request is cleared after one use, so later calls land on tab 0 unless a new
        // request is set.
        PageRouterHelper.resetRoomListPage()
    }

    /**
     * A null payload or a failed request hides the whole task banner.
     */
    private fun loadTaskTop() {
        TaskApi.fetchTaskTop(object : ApiCallback<TaskTopInfoDataEntity> {
            override fun onSuccess(
                errorCode: Int,
                msg: String,
                c: TaskTopInfoDataEntity?
            ) {
                if (c != null) {
                    bindTaskTop(c)
                } else {
                    binding.taskTop.taskTopLayout.visibility = View.GONE
                }
            }

            override fun onFailure(error: Throwable) {
                binding.taskTop.taskTopLayout.visibility = View.GONE
            }
        })
    }

    /**
     * Each crown is hidden first and shown only if its user is present. Rebinding with fewer
     * ranked users therefore leaves no old avatars showing.
     */
    private fun bindTaskTop(taskInfo: TaskTopInfoDataEntity) {
        binding.taskTop.taskTopLayout.visibility = View.VISIBLE
        binding.taskTop.icon.loadTransparent(taskInfo.iconUrl)
        binding.taskTop.title.text = taskInfo.title
        binding.taskTop.desc.text = taskInfo.desc

        val firstUser = taskInfo.fUserInfoEntity
        binding.taskTop.firstCrownContainer.visibility = View.GONE
        if (firstUser != null) {
            binding.taskTop.firstCrownContainer.visibility = View.VISIBLE
            binding.taskTop.charmCrownFirstImageView.loadAvatar(firstUser)
        }

        val secondUser = taskInfo.sUserInfoEntity
        binding.taskTop.secondCrownContainer.visibility = View.GONE
        if (secondUser != null) {
            binding.taskTop.secondCrownContainer.visibility = View.VISIBLE
            binding.taskTop.charmCrownSecondImageView.loadAvatar(secondUser)
        }

        val thirdUser = taskInfo.tUserInfoEntity
        binding.taskTop.thirdCrownContainer.visibility = View.GONE
        if (thirdUser != null) {
            binding.taskTop.thirdCrownContainer.visibility = View.VISIBLE
            binding.taskTop.charmCrownThirdImageView.loadAvatar(thirdUser)
        }

        // The click listener is replaced on every bind, so it always opens the URL from the latest
        // task info.
        binding.taskTop.taskTopLayout.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                AppLinkHelper.openLink(
                    requireContext(),
                    taskInfo.url
                )
            }
        })
    }

    /**
     * The larger bottom margin is used only when room info exists and its isShow is true. Null
     * room info restores the smaller margin.
     */
    private fun bindMatchRoom(matchRoomInfo: MatchRoomInfoEntity?) {
        setBannerBottomMargin(matchRoomInfo != null && matchRoomInfo.isShow)
    }

    private fun loadFriends() {
        // Errors are ignored, and a null payload posts nothing.
        UserApi.fetchMyFriendBlindDatesNext("", object : ApiCallbackAdapter<MyFirendsBlindDateDataEntity>() {
            override fun onSuccess(code: Int, msg: String, data: MyFirendsBlindDateDataEntity?) {
                if (data != null) {
                    postFriendsInRoom(data.list, data.rmdInfo)
                }
            }

            override fun onFailure(error: Throwable) {}
        })
    }

    private fun postFriendsInRoom(
        friends: List<MyFirendsBlindDateEntity>,
        matchRoomInfo: MatchRoomInfoEntity?
    ) {
        // Without room info, no friend event is posted and the banner margin is not changed.
        if (matchRoomInfo == null) {
            return
        }
        // An empty friend list is posted as null with a count of 0. Otherwise the list is sent
        // with its size, for example 3 friends give a count of 3.
        if (ListUtils.isEmpty(friends)) {
            AppEventBus.getDefault().post(
                UserFriendInRoomEvent(
                    2,
                    null,
                    0
                )
            )
        } else {
            AppEventBus.getDefault().post(
                UserFriendInRoomEvent(
                    2,
                    friends,
                    friends.size
                )
            )
        }
        bindMatchRoom(matchRoomInfo)
    }

    private fun showNoAuthTips() {
        OpenRoomNoAuthTipsDialog.showDialog(requireContext())
    }

    /**
     * The friend, task and ad requests are started once per view. The tabs come later, from the
     * observer below.
     */
    private fun initPageData() {
        loadFriends()
        loadTaskTop()
        loadAdBanner()

        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // does not stack up across view recreations.
        MainPageManager.pageTabs.observe(viewLifecycleOwner) { tabs ->
            bindTabs(tabs)
        }
    }

    companion object
}
