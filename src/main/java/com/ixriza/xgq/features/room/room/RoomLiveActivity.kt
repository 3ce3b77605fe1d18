/*
 * Shows live rooms as pages in a ViewPager2, with a right-side drawer listing recommended rooms.
 * initData stores the room start data from the intent before base setup runs. The view model's
 * list loads then fill a RoomPagerAdapter, and on refresh the entered room keeps its original
 * start data. Page changes record the selected position in RoomManager.lastState, load more at the
 * last page and release the room holder when the room id changes. A forbidden, closed or quitted
 * room is shown as one page, ignores page callbacks and never opens the drawer.
 */
package com.ixriza.xgq.features.room.room

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.ixriza.app.lib.base.BaseVMActivity
import com.ixriza.app.lib.base.list.RefreshableList
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.room.RoomSlideEntity
import com.ixriza.xgq.data.events.room.RoomStartInfoEvent
import com.ixriza.xgq.features.game.spy.SpyGameManager
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter
import com.ixriza.xgq.features.room.manager.RoomManager
import com.ixriza.xgq.sp.AppGuideSp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLinkHelper
import androidx.lifecycle.DefaultLifecycleObserver
import unnamed.DrawerPagerBinding
import androidx.lifecycle.LifecycleOwner
import unnamed.ListVMEventObserver
import unnamed.RecommendRoomListFragment
import unnamed.RoomPagerAdapter
import unnamed.RoomRequests
import unnamed.MusicPlayerManager
import unnamed.RoomStateUtils
import unnamed.TimerManager
import unnamed.colorOf
import unnamed.isClosed
import unnamed.isForbidden
import unnamed.isQuitted
import unnamed.isSpecial
import unnamed.Logger3
import unnamed.removeFromParent
import unnamed.setClickListener

/**
 * 直播间页面
 */
class RoomLiveActivity : BaseVMActivity<RoomViewModel>(), RefreshableList{

    override fun getViewModelClass() = RoomViewModel::class.java

    private lateinit var binding: DrawerPagerBinding

    private lateinit var roomStartData: BlindDateRoomStarter.RoomStartData

    private var drawerFragment: RecommendRoomListFragment? = null

    private lateinit var fragmentAdapter: RoomPagerAdapter

    /**
     * Registered on ProcessLifecycleOwner, so it reacts to the whole app going to background or
     * foreground, not to this activity alone. On app pause it sets RoomManager.enabled to true and
     * hides gift animation; on app resume it sets it to false and calls closeRoom. Both calls use
     * a safe call, so nothing happens when no holder exists.
     */
    class RoomVisibilityObserver : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            val roomManager = RoomManager.instance
            roomManager.enabled = true
            roomManager.roomHolder?.hideGiftAnimation()
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            val roomManager = RoomManager.instance
            roomManager.enabled = false
            roomManager.roomHolder?.closeRoom()
        }
    }

    override fun observeViewModelEvents(vm: RoomViewModel) {
        super.observeViewModelEvents(vm)
        // Routes list results from the view model into the pager adapter: a refresh replaces all
        // items, a load-more appends them.
        object : ListVMEventObserver<RoomSlideEntity>(vm, this@RoomLiveActivity) {
            override fun onLoadStart(isRefresh: Boolean) {
                super.onLoadStart(isRefresh)
                // Only a refresh shows the full loading state; a load-more leaves the current
                // pages visible.
                if (isRefresh) {
                    showLoading()
                }
            }

            override fun onLoadMoreSuccess(data: List<RoomSlideEntity>) {
                super.onLoadMoreSuccess(data)
                // Appended rooms get new start data carrying only their room info.
                fragmentAdapter.addItems(data.map {
                    BlindDateRoomStarter.RoomStartData(roomInfo = it.roomInfo)
                })
            }

            override fun onRefreshSuccess(data: List<RoomSlideEntity>) {
                super.onRefreshSuccess(data)
                // Example: entered room id 5 and the refresh returns rooms 5 and 8; item 0 is a
                // copy of the original start data with the fresh roomInfo, item 1 is new start
                // data.
                fragmentAdapter.setItems(data.mapIndexed { index, entity ->
                    // 首项与当前进入的房间相同时，保留原有的启动数据
                    if (index == 0 && roomStartData.roomId == entity.roomInfo.rmId) {
                        roomStartData.copy(roomInfo = entity.roomInfo)
                    } else {
                        BlindDateRoomStarter.RoomStartData(roomInfo = entity.roomInfo)
                    }
                })
                // The list was replaced, so the stored selected position goes back to the first
                // page before the next onPageSelected compares against it.
                RoomManager.instance.lastState = 0
                showContent()
                // The slide guide appears one second after content is shown;
                // showGuideSlideTipsView returns early once the guide flag has been stored.
                binding.root.postDelayed({ showGuideSlideTipsView() }, 1000L)
                dismissProgress()
            }

            override fun onRefreshFail(throwable: Throwable?) {
                super.onRefreshFail(throwable)
                showError()
                // Tapping the error view retries through resetRoomPosition, which either shows the
                // single blocked room or forces a refresh.
                multiStateView?.errorView?.setClickListener {
                    resetRoomPosition()
                }
            }
        }
    }

    override fun useToolbar(): Boolean {
        return false
    }

    private var lifecycleObserver: RoomVisibilityObserver? = null

    /**
     * The roomInfo of roomStartEntity takes precedence over the plain roomInfo when present; any
     * of the three states counts as blocked.
     */
    private fun isRoomBlocked(): Boolean {
        val roomInfo = roomStartData.roomStartEntity?.roomInfo ?: roomStartData.roomInfo
        if(roomInfo.isForbidden()) return true
        if(roomInfo.isClosed()) return true
        if(roomInfo.isQuitted()) return true
        return false
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback(){
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            Logger3.debug("onPageSelected position=$position")
            // For a blocked room the callback returns before loading more or updating lastState.
            if(isRoomBlocked()) {
                return
            }
            // Selecting the last page requests the next page. Example: with 3 items, selecting
            // position 2 calls getListData(false).
            if(position == fragmentAdapter.itemCount - 1) {
                getListData(false)
            }

            val roomManager = RoomManager.instance
            // lastState holds the previously selected position. On an actual page change, the
            // holder is released only when the newly selected page has a different room id from
            // the one the manager currently holds.
            if(roomManager.lastState != position) {
                val selectedRoomId = fragmentAdapter.getItem(position)?.roomId
                val currentRoomId = roomManager.getRoomId()
                // A null selected id leaves the current holder in place.
                if(selectedRoomId != null && selectedRoomId != currentRoomId){
                    roomManager.roomHolder?.release()
                }
            }
            roomManager.lastState = position
        }
    }

    /**
     * Used at startup, on a new intent and on error retry. A blocked room becomes the only item,
     * at position 0, without a network load; otherwise a forced refresh is requested. The drawer
     * is closed in both cases.
     */
    private fun resetRoomPosition() {
        RoomManager.instance.lastState = 0
        if(isRoomBlocked()) {
            roomStartData.position = 0
            fragmentAdapter.setItems(listOf<BlindDateRoomStarter.RoomStartData>(roomStartData))
        } else {
            getListData(true, true)
        }
        closeDrawer()
    }

    private fun closeDrawer() {
        binding.drawerLayout.closeDrawer(Gravity.END)
    }

    private fun openDrawer() {
        // A blocked room never opens the drawer, whether the request comes from the view model or
        // elsewhere.
        if(isRoomBlocked())return
        binding.drawerLayout.openDrawer(Gravity.END)
    }

    private fun showGuideSlideTipsView() {
        if(AppGuideSp.isRoomSlide()) return

        // Create animation
        val anim = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f, // 动画开始位置X坐标
            Animation.RELATIVE_TO_PARENT, 0f, // 动画结束位置X坐标
            Animation.RELATIVE_TO_SELF, 0f, // 动画开始位置Y坐标
            Animation.RELATIVE_TO_SELF, -0.4f // 动画结束位置Y坐标
        )
        anim.apply {
            repeatMode = Animation.RESTART
            repeatCount = Animation.INFINITE
            duration = 2000L
        }

        val iconView = ImageView(this)
        iconView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        iconView.setImageResource(R.drawable.icon_slide_up)

        // Full-screen translucent overlay placed on top of the root; a tap removes it, stops the
        // icon animation and stores the flag so the guide is not shown again.
        val overlay = FrameLayout(this)
        val overlayParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        overlay.layoutParams = overlayParams
        overlay.setBackgroundColor(colorOf(R.color.black_50))

        overlay.setClickListener {
            overlay.removeFromParent()
            iconView.clearAnimation()
            AppGuideSp.setRoomSlide(true)
        }

        overlay.addView(iconView)
        binding.root.addView(overlay)

        // Starting the animation is deferred to a later main-thread message, after the overlay has
        // been added to the root.
        binding.root.post {
            iconView.startAnimation(anim)
        }
    }

    /* ui */
    override fun initPageData() {
        super.initPageData()

        // Releases any holder left from a previous room before loading the list, then clears the
        // start conf list, the app link handled flag and the timer.
        RoomManager.instance.roomHolder?.release()
        resetRoomPosition()
        RoomRequests.setStartConfList(null)
        AppLinkHelper.setHandled(false)
        TimerManager.getInstance().reset()
    }

    override fun initViews() {
        super.initViews()

        // Kept in a field so onDestroy can remove it from the process lifecycle, which outlives
        // this activity.
        lifecycleObserver = RoomVisibilityObserver().also {
            ProcessLifecycleOwner.get().lifecycle.addObserver(it)
        }

        // Unregistered again in onDestroy.
        binding.pager.registerOnPageChangeCallback(pageChangeListener)

        binding.drawerLayout.addDrawerListener(object :
            DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                if(isRoomBlocked())return
                // The drawer fragment is created on the first open with the current room id; later
                // opens reuse it and only refresh it to the current room id.
                if(drawerFragment == null) {
                    val fragment = RecommendRoomListFragment.newInstance(RoomManager.instance.getRoomId())
                    // 2131231558: container of the drawer fragment
                    fragment.show(supportFragmentManager, R.id.flDrawerRoomList)
                    drawerFragment = fragment
                } else {
                    drawerFragment?.refreshRoom(RoomManager.instance.getRoomId())
                }
            }
        })

    }

    /* list */
    override fun reloadList() = getListData(true)

    /**
     * Every list request goes through viewModel.loadData; the results come back through the
     * observer set up in observeViewModelEvents.
     */
    override fun getListData(isRefresh: Boolean, isForceRefresh: Boolean) {
        viewModel.loadData(isRefresh, isForceRefresh)
    }

    override fun initArgs() {
        super.initArgs()

        fragmentAdapter = RoomPagerAdapter(
            this,
            binding.pager)
        // Swiping is disabled for special rooms; a null roomInfo counts as not special. This reads
        // roomStartData, which initData assigns before the base setup runs.
        binding.pager.isUserInputEnabled = !(roomStartData.roomInfo?.isSpecial() == true)
    }

    override fun initListeners() {
        super.initListeners()

        // The view model's drawerOpen value opens or closes the drawer; opening still goes through
        // the blocked-room check.
        viewModel.drawerOpen.observe(this) { enableDrawer ->
            if(enableDrawer) {
                openDrawer()
            } else {
                closeDrawer()
            }
        }


    }

    fun isRegisterEventBus(): Boolean {
        return true
    }

    /* lifecycle */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Teardown order: spy game destroyed, RoomManager reset, pager callback unregistered,
        // RoomManager cleared, music player stopped and released, then super.onDestroy, then the
        // process observer removed.
        SpyGameManager.destroy()
        RoomManager.instance.reset()
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
        RoomManager.instance.clear()
        MusicPlayerManager.player?.also {
            it.stop()
            it.release()
        }
        super.onDestroy()
        lifecycleObserver?.also {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(it)
            lifecycleObserver = null
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A new launch into this activity releases the current holder, replaces the start data and
        // list id, clears the pages, reloads them and reapplies the swipe setting.
        RoomManager.instance.roomHolder?.release()

        // 清空原来列表数据，从当前数据开始重载
        val data = intent.getSerializableExtra("extra_room_start_data") as BlindDateRoomStarter.RoomStartData
        viewModel.roomListId = data.roomId

        this.roomStartData = data
        // Pages are cleared first; the blocked path then sets the single room and the normal path
        // waits for the forced refresh to replace them.
        fragmentAdapter.clearItems()
        resetRoomPosition()
        binding.pager.isUserInputEnabled = !(roomStartData.roomInfo?.isSpecial() == true)
        AppLinkHelper.setHandled(false)
    }

    /* event */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomStartInfoEvent(event: RoomStartInfoEvent) {
        // A null roomStart maps to room id 0. Only an event for the current room updates swipe
        // enabling, using RoomManager.isSpecialRoom.
        val data = event.roomStart
        val roomId = if(data!= null)RoomStateUtils.getRoomId(data)else 0L
        if(RoomManager.instance.isCurrentRoomId(roomId)) {
            binding.pager.isUserInputEnabled = !(RoomManager.instance.isSpecialRoom())
        }
    }

    override fun createLayoutView(): View {
        binding = DrawerPagerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Same extra as in onNewIntent; it also throws if missing. The room id becomes the view
        // model's list id before any load starts.
        val data = intent.getSerializableExtra("extra_room_start_data") as BlindDateRoomStarter.RoomStartData
        viewModel.roomListId = data.roomId
        // Assigned before super.initData so it is already set when any setup hook that reads this
        // lateinit field runs.
        this.roomStartData = data
        super.initData(savedInstanceState)
    }

}
