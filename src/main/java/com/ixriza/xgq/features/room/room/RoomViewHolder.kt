/*
 * Builds and maintains the views of a room screen from the room's current state, and keeps its
 * message list, option bar, background and enter animations in step with that state. The
 * controller is held through a weak reference; most methods read it first and return early once it
 * is gone, so after release() they do nothing. refreshRoomViews is the main path: it sets the
 * background, picks the seat or video layout by room type, then rebuilds the PK, announcement,
 * wish, recommend and music views, syncs the message list and spy game, and finally removes the
 * loading cover. One lazily created RoomMessageAdapter feeds both the inline message list and an
 * optional expanded list. The userScrolling and messageListShown flags decide which list is
 * scrolled to the end and whether the red point shows.
 */
package com.ixriza.xgq.features.room.room

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.App
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.RoomBackgroundEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.room.RoomMessagePlatformTipEntity
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.ui.activitys.room.widget.MultiVideoLayout
import com.bramelix.yingsi.ui.activitys.room.widget.One2OneVideoLayout
import com.bramelix.yingsi.ui.activitys.room.widget.RoomUserBottomEnterAnimLayout
import com.bramelix.yingsi.ui.activitys.room.widget.SoundRoomLayout
import com.bramelix.yingsi.ui.pk.widget.RoomPkConfigStartView
import com.bramelix.yingsi.ui.pk.widget.RoomPkStatusView
import com.ixriza.base.lib.LibContextAccessor
import com.ixriza.xgq.features.game.spy.SpyGameManager
import com.ixriza.xgq.features.room.announcement.AnnouncementButtonView
import com.ixriza.xgq.features.room.layout.BaseRoomUserOptionBottomLayout
import com.ixriza.xgq.features.room.layout.RoomControlView
import com.ixriza.xgq.features.room.layout.RoomManagerUserOptionLayout
import com.ixriza.xgq.features.room.layout.RoomNormalUserOptionLayout
import com.ixriza.xgq.features.room.layout.SingleLiveVideoLayout
import com.ixriza.xgq.features.room.manager.RoomManager
import com.ixriza.xgq.features.room.message.FadingEdgeRecyclerView
import com.ixriza.xgq.features.room.music.RoomMusicButtonView
import com.ixriza.xgq.features.room.recommend.RecommendRoomButton
import com.ixriza.xgq.features.room.wish.RoomWishBannerView

import java.lang.ref.WeakReference

import unnamed.AppContext
import unnamed.BlurTransformation
import unnamed.Logger3
import unnamed.ResourceHelper
import unnamed.RoomController
import unnamed.context
import unnamed.RoomItemListener
import unnamed.RoomManageUtils
import unnamed.RoomMessageAdapter
import unnamed.RoomPkManager
import unnamed.RoomSeatView
import unnamed.RoomStateUtils
import unnamed.ScreenUtils
import unnamed.SpacingItemDecoration
import unnamed.StatusBarUtils
import unnamed.onSingleClick
import unnamed.removeView

/**
 * The constructor argument is read directly only to obtain the binding; every later access goes
 * through roomStatusRef, so the holder keeps no strong reference to the controller.
 */
class RoomViewHolder(roomStatus: RoomController) {
    /**
     * Set true only when a scroll enters SETTLING (a fling). It is cleared by scrollRunnable after
     * the list goes idle, or by resetMessageList. While it is true, refreshMessageRedPoint does
     * not auto-scroll to the newest message.
     */
    private var userScrolling: Boolean = false
    private var messageAdapter: RoomMessageAdapter? = null
    private var extMsgRecyclerView: CustomRecyclerView? = null
    /**
     * True while the expanded list is the one in use. It selects the list that scrollMessageToLast
     * scrolls, and it hides the red point. createMessageList sets it when the list is built, and
     * the slide animator's end callback flips it.
     */
    private var messageListShown: Boolean = false
    /**
     * Kept so that a toggle arriving while the slide runs can be ignored, and so that release()
     * can cancel it.
     */
    private var slideAnimator: ObjectAnimator? = null
    private var userOptionLayout: RoomControlView? = null
    private var recommendButton: RecommendRoomButton? = null
    private var announcementButton: AnnouncementButtonView? = null
    private var wishBanner: RoomWishBannerView? = null
    private var pkConfigStartView: RoomPkConfigStartView? = null
    private var pkStatusView: RoomPkStatusView? = null
    private var musicButton: RoomMusicButtonView? = null
    private var userBottomEnterAnimLayout: RoomUserBottomEnterAnimLayout? = null
    private var loadingCover: CustomImageView? = null
    /**
     * URL of the last bottom image applied, so updateBackground can skip reloading the same image;
     * it is cleared when the gradient fallback is used.
     */
    private var backgroundUrl: String? = null
    private var roomStatusRef: WeakReference<RoomController>? = null

    private val binding = roomStatus.getLiveContentLayout().binding
    private val roomManager = RoomManager.getInstance()
    /**
     * Bottom margin of the expanded list, and the extra distance it slides past its own height
     * when hidden.
     */
    private val messageMargin: Int
    /**
     * minTopHeight and bottomMargin are both read from the half_of_parent dimension; playEnterAnim
     * uses them to place the enter animation layout.
     */
    private val minTopHeight: Int
    private val bottomMargin: Int
    private val statusBarHeight: Int

    // Clears the user-scrolling flag so new messages scroll the list to the end again.
    private val scrollRunnable: Runnable = Runnable {
        userScrolling = false
    }
    /**
     * Read once at construction. When it is null and the room has no background of its own,
     * updateBackground changes nothing.
     */
    private val roomBackground: RoomBackgroundEntity?
    private val defaultBg: GradientDrawable by lazy {
        val gd = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                ResourceHelper.getColor(R.color.color_FFFF72E3),
                ResourceHelper.getColor(R.color.color_FFA02AD5)
            )
        )
        gd.shape = GradientDrawable.RECTANGLE
        gd.gradientType = GradientDrawable.LINEAR_GRADIENT
        gd.setSize(LibContextAccessor.getContext().resources.displayMetrics.widthPixels,
            LibContextAccessor.getContext().resources.displayMetrics.heightPixels
        )
        gd
    }
    /**
     * Attached to both the inline list and the expanded list, and shared by them; scrollRunnable
     * runs on the room game manager's queue.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                // When scrolling stops, the flag is cleared immediately if the last message is
                // visible and otherwise after 5000 ms. Example: with 40 items and last visible
                // position 39, the delay is 0; with last visible position 30, it is 5000. With no
                // layout manager, lastPosition is -1, which still gives 0 for an empty adapter (-1
                // >= -1).
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    val lastPosition = layoutManager?.findLastVisibleItemPosition() ?: -1
                    val delay: Int
                    // The item count comes from the message adapter, not from the list that fired
                    // the event.
                    val adapter = getAdapter()
                    if (adapter != null) {
                        delay = if (lastPosition >= adapter.itemCount-1) 0 else 5000
                        roomStatusRef?.get()?.getRoomGameManager()?.postDelayed(scrollRunnable, delay.toLong())
                    }
                }

                // A fling cancels any pending clear and marks the user as scrolling. A drag
                // released without momentum goes straight to IDLE and leaves the flag unchanged.
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    roomStatusRef?.get()?.getRoomGameManager()?.removeCallbacks(scrollRunnable)
                    userScrolling = true
                }
            }
        }
    }

    init {
        roomStatusRef = WeakReference(roomStatus)

        messageMargin = ResourceHelper.getDimen(R.dimen.dp_10)
        minTopHeight = ResourceHelper.getDimen(R.dimen.half_of_parent)
        bottomMargin = ResourceHelper.getDimen(R.dimen.half_of_parent)
        statusBarHeight = StatusBarUtils.getStatusBarHeight(App.getInstance())
        roomBackground = SystemConfigSp.getInstance().roomBackground

        // The fans bar follows the host lifecycle from construction on; release() removes this
        // observer.
        roomStatusRef?.get()?.getHostLifecycle()?.addObserver(binding.fansTopBar)
        binding.btnClose.onSingleClick { roomStatusRef?.get()?.onRoomClosed() }

        // Runs before any room data is shown. The nested updateUserOptionLayout(View.GONE) call
        // creates no option layout, because layouts are only built for VISIBLE.
        hideAllViews()
        setupItemDecoration()
    }

    fun getUserBottomEnterAnimLayout(): RoomUserBottomEnterAnimLayout? = userBottomEnterAnimLayout

    /**
     * The cover is hidden and detached but the instance is kept, so showLoadingCover can reuse it.
     */
    fun hideLoadingCover() {
        loadingCover?.visibility = View.GONE
        loadingCover?.removeView()
    }

    /**
     * Resets the finish page, both top bars, the info and creator tool views, and the option bar.
     * clRoomInfoLayout becomes INVISIBLE rather than GONE, so it keeps its place in the layout
     * until refreshRoomViews shows it.
     */
    fun hideAllViews() {
        val finishBinding = getFinishBinding()
        finishBinding.finishTopLayout.visibility = View.GONE
        finishBinding.finishInfoLayout.visibility = View.GONE
        finishBinding.finishManagerLayout.visibility = View.GONE
        finishBinding.finishAudienceLayout.visibility = View.GONE
        finishBinding.finishBottomLayout.visibility = View.GONE

        val footer = binding.roomLiveContentTopLeftLayout.binding
        footer.root.visibility = View.GONE
        footer.creatorLayout.visibility = View.GONE
        footer.manageButton.visibility = View.GONE
        footer.audienceLayout.visibility = View.GONE
        footer.menuIcon.visibility = View.GONE
        footer.tagLayout.visibility = View.GONE

        val flex = binding.roomLiveContentTopRightLayout.binding
        flex.root.visibility = View.GONE
        flex.creatorLayout.visibility = View.GONE
        flex.privacyIcon.visibility = View.GONE

        binding.roomInfoView.visibility = View.GONE
        binding.creatorToolsView.visibility = View.GONE
        binding.noticeView.visibility = View.GONE
        binding.clRoomInfoLayout.visibility = View.INVISIBLE

        updateUserOptionLayout(View.GONE)
    }

    /**
     * The old button is dropped first; a new one is added only when both an activity and roomStart
     * are available, otherwise the field stays null.
     */
    private fun refreshAnnouncement() {
        announcementButton?.removeView()
        announcementButton = null

        val activity = getActivity() ?: return
        val start = roomManager.roomStart ?: return
        val btn = AnnouncementButtonView(activity)
        btn.addToParent(binding.clContentTop, start)
        announcementButton = btn
    }

    /**
     * updateBackground and setupRoomLayout run before the overlay views are attached. The
     * remaining steps run only while the controller still has a live content layout; otherwise the
     * loading cover stays up.
     */
    fun refreshRoomViews() {
        binding.clRoomInfoLayout.visibility = View.VISIBLE
        updateBackground()
        setupRoomLayout()
        refreshPkViews()
        refreshAnnouncement()
        refreshWishBanner()
        roomStatusRef?.get()?.getLiveContentLayout()?.let {
            refreshRecommendButton(it)
            // The result is ignored. The call is made for its side effect of removing the expanded
            // list in voice and blind date rooms, before refreshMessageData adds messages.
            canShowMessageList()
            refreshMusicButton()
            updateSpyGame()
            refreshMessageData()
            hideLoadingCover()
        }
    }

    /**
     * Removes any current button first. A new one is added only when both isTypeFive and
     * isTypeThree hold and an activity is available.
     */
    private fun refreshMusicButton() {
        musicButton?.removeView()
        if (roomManager.isTypeFive() && roomManager.isTypeThree()) {
            val activity = getActivity() ?: return
            val btn = RoomMusicButtonView(activity)
            btn.addToParent(binding.clRoomInfoLayout)
            musicButton = btn
        }
    }

    /**
     * The button is rebuilt on each call, and only in rooms where isTypeFive is false.
     */
    fun refreshRecommendButton(viewGroup: ViewGroup) {
        recommendButton?.removeView()
        recommendButton = null
        if (!roomManager.isTypeFive()) {
            val activity = getActivity() ?: return
            val btn = RecommendRoomButton(activity)
            btn.addToParent(viewGroup, roomStatusRef?.get())
            recommendButton = btn
        }
    }

    /**
     * Returns the message UI to its starting state: the inline list gets the shared adapter again,
     * the expanded list is discarded, messageListShown becomes false and the option bar's list
     * button text is reset.
     */
    fun resetMessageList() {
        roomStatusRef?.get() ?: return
        getAdapter()?.refreshIfNotEmpty()
        userScrolling = false
        val msgRecyclerView = binding.messageRecyclerView
        msgRecyclerView.setHandleScrollConflict(true)
        msgRecyclerView.adapter = getAdapter()
        // Removing the listener before adding it keeps a single registration no matmatter how
        // often this runs.
        msgRecyclerView.removeOnScrollListener(scrollListener)
        msgRecyclerView.addOnScrollListener(scrollListener)
        extMsgRecyclerView?.removeView()
        extMsgRecyclerView?.adapter = null
        extMsgRecyclerView = null
        messageListShown = false
        userOptionLayout?.setListMessageBtnText("消息展开")
    }

    /**
     * The PK views are torn down and the PK manager's state and queue are reset on every call.
     * They are rebuilt only when an activity exists and PK is open.
     */
    fun refreshPkViews() {
        pkConfigStartView?.removeFromParent()
        pkConfigStartView = null
        pkStatusView?.removeFromParent()
        pkStatusView = null
        RoomPkManager.getInstance().reset()
        RoomPkManager.getInstance().clearQueue()

        val activity = getActivity() ?: return
        if (RoomPkManager.getInstance().isPkOpen) {
            // Mode 2 is used for rooms where isTypeFive holds, mode 1 otherwise.
            RoomPkManager.getInstance().setPkMode(if (roomManager.isTypeFive()) 2 else 1)
            RoomPkManager.getInstance().setRoomInfo(roomManager.getRoomInfo())
            // The existing top-left icons and centre views are hidden, so the PK views added next
            // are the only visible children.
            for (index in 0 until binding.leftTopIconsLayout.childCount) {
                binding.leftTopIconsLayout.getChildAt(index).visibility = View.GONE
            }
            val configView = RoomPkConfigStartView.create(activity)
            configView.addToParent(binding.leftTopIconsLayout)
            pkConfigStartView = configView
            for (index in 0 until binding.flCenterContainer.childCount) {
                binding.flCenterContainer.getChildAt(index).visibility = View.GONE
            }
            val pkView = RoomPkStatusView.create(activity)
            pkView.addToParent(binding.flCenterContainer, roomManager.roomStart?.roomInfo)
            // A tapped member is resolved through roomManager by uId; an item with no user info,
            // or an id roomManager does not know, is ignored.
            pkView.onMemberItemClick = RoomPkStatusView.ItemClickListener { item ->
                val userBase = item.userInfo ?: return@ItemClickListener
                val userInfo = roomManager.getUserInfoById(userBase.uId.toLong()) ?: return@ItemClickListener
                roomStatusRef?.get()?.showUserProfile(userInfo)
            }
            pkStatusView = pkView
            RoomPkManager.getInstance().setRoomUsers(
                roomManager.roomStart?.let { RoomStateUtils.getPkUsers(it, false) }
            )
        }
    }

    fun setUserScrolling(value: Boolean) {
        userScrolling = value
    }

    /**
     * Checks run in order, with blind date before live, so a room matching both gets the blind
     * date title.
     */
    fun updateFinishTitle() {
        val roomStatus = roomStatusRef?.get() ?: return
        val roomInfo = roomStatus.getRoomInfo()
        val managerFinishTitle = getFinishBinding().roomManagerFinishTitle
        val audienceFinishTitle = getFinishBinding().roomAudienceFinishTitle
        if (RoomManageUtils.isBlindDateRoom(roomInfo)) {
            managerFinishTitle.setText(R.string.room_blind_room_finish)
            audienceFinishTitle.setText(R.string.room_blind_room_finish)
            Logger3.debug("initViews 相亲")
        } else if (RoomManageUtils.isLiveRoom(roomInfo)) {
            managerFinishTitle.text = "本场直播已结束"
            audienceFinishTitle.text = "本场直播已结束"
        } else {
            managerFinishTitle.setText(R.string.room_finish)
            audienceFinishTitle.setText(R.string.room_finish)
            Logger3.debug("initViews 交友")
        }
    }

    /**
     * The video layout fills liveVideoContainer. videoContainer gets an empty spacer that is 45%
     * of the display height tall (for example 2400 px gives 1080 px), and -1 is the MATCH_PARENT
     * width. Both top bars are hidden.
     */
    fun showSingleLiveVideo() {
        val roomStatus = roomStatusRef?.get() ?: return
        val activity = getActivity() ?: return
        val videoLayout = SingleLiveVideoLayout(activity)
        // The video fills liveVideoContainer.
        binding.liveVideoContainer.addView(videoLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val divider = View(activity)
        binding.videoContainer.addView(
            divider, -1,
            (LibContextAccessor.getContext().resources.displayMetrics.heightPixels * 0.45).toInt()
        )
        roomStatusRef?.get()?.setRoomPlayer(videoLayout)
        val topLeft = roomStatus.getLiveContentLayout()!!.binding.roomLiveContentTopLeftLayout
        topLeft.visibility = View.GONE
        val topRight = roomStatus.getLiveContentLayout()!!.binding.roomLiveContentTopRightLayout
        topRight.visibility = View.GONE
    }

    /**
     * getLiveContentLayout() must be non-null here, or the !! throws. The sound layout reserves
     * dp_130 of bottom padding, and the menu icon, manage button and top-right bar are hidden.
     */
    fun showSoundRoom() {
        val roomStatus = roomStatusRef?.get() ?: return
        val topLeftBinding = roomStatus.getLiveContentLayout()!!.binding.roomLiveContentTopLeftLayout.binding
        val context = roomStatus.context ?: return
        Logger3.debug("语音场")
        val soundLayout = SoundRoomLayout(context)
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        soundLayout.setPadding(0, 0, 0, context.resources.getDimensionPixelSize(
            R.dimen.dp_130
        ))
        binding.videoContainer.addView(soundLayout, lp)
        roomStatus.setRoomPlayer(soundLayout)
        topLeftBinding.menuIcon.visibility = View.GONE
        topLeftBinding.manageButton.visibility = View.GONE
        val topRightBinding = roomStatus.getLiveContentLayout()!!.binding.roomLiveContentTopRightLayout
        topRightBinding.visibility = View.GONE
    }

    /**
     * The game id comes from roomStart; -1 is passed when there is no roomStart.
     */
    fun updateSpyGame() {
        val instance = SpyGameManager
        val roomStatus = roomStatusRef?.get() ?: return
        val start = roomManager.roomStart
        instance.start(roomStatus, start?.let { RoomStateUtils.getGameId(it) } ?: -1L, false, true)
    }

    /**
     * On API 28 and above, the display cutout's safe top inset is used when window insets and a
     * cutout are both available; every other case uses the status bar height. The same top margin
     * is applied to the fans bar and the close button, and both must have MarginLayoutParams or
     * the casts throw. rootWindowInsets is null before the decor view is attached.
     */
    fun applyStatusBarInset(window: Window) {
        val roomStatus = roomStatusRef?.get() ?: return
        var insetTop = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val insets = window.decorView.rootWindowInsets
            if (insets != null) {
                val cutout = insets.displayCutout
                if (cutout != null) {
                    insetTop = cutout.safeInsetTop
                } else {
                    insetTop = StatusBarUtils.getStatusBarHeight(roomStatus.context)
                }
            } else {
                insetTop = StatusBarUtils.getStatusBarHeight(roomStatus.context)
            }
        } else {
            insetTop = StatusBarUtils.getStatusBarHeight(roomStatus.context)
        }
        val fansBar = binding.fansTopBar
        val fansBarParams = fansBar.getLayoutParams() as ViewGroup.MarginLayoutParams
        fansBarParams.topMargin = insetTop
        fansBar.setLayoutParams(fansBarParams)
        binding.btnClose.apply {
            val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = insetTop
            this.layoutParams = layoutParams
        }
    }

    /**
     * Blind date layout. The creator sees the creator panels, and updateRoomInfo is called for the
     * creator only; others see the audience panel. The privacy icon image follows isPrivate == 1.
     */
    private fun showPrivateRoom() {
        val roomStatus = roomStatusRef?.get() ?: return
        val context = roomStatus.context ?: return
        val roomInfo = roomStatus.getRoomInfo() ?: return
        val topLeft = roomStatus.getLiveContentLayout()!!.binding.roomLiveContentTopLeftLayout
        val topRight = roomStatus.getLiveContentLayout()!!.binding.roomLiveContentTopRightLayout
        val topLeftBinding = topLeft.binding
        val topRightBinding = topRight.binding
        val isCreator = roomStatus.isRoomCreator()
        if (isCreator) {
            topLeftBinding.creatorLayout.visibility = View.VISIBLE
            topRightBinding.creatorLayout.visibility = View.VISIBLE
            roomStatus.updateRoomInfo(roomInfo)
            topLeftBinding.audienceLayout.visibility = View.GONE
        } else {
            topRightBinding.creatorLayout.visibility = View.GONE
            topLeftBinding.creatorLayout.visibility = View.GONE
            topLeftBinding.audienceLayout.visibility = View.VISIBLE
        }
        topLeft.visibility = View.VISIBLE
        topRight.visibility = View.VISIBLE
        topLeftBinding.menuIcon.visibility = View.GONE
        topRightBinding.privacyIcon.visibility = View.VISIBLE
        if (roomInfo.isPrivate == 1) {
            topRightBinding.privacyIcon.setImageResource(R.drawable.sound_room_follow)
        } else {
            topRightBinding.privacyIcon.setImageResource(R.drawable.sound_room_unfollow)
        }
        Logger3.debug("私人房间")
        val layout = One2OneVideoLayout(context)
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.videoContainer.addView(layout, lp)
        roomStatus.setRoomPlayer(layout)
    }

    /**
     * The menu icon appears only when isTypeFour holds, and the manage button only when the viewer
     * is also the creator. If the context is null, the visibility changes are kept but no layout
     * is attached.
     */
    fun showMultiRoom() {
        val roomStatus = roomStatusRef?.get() ?: return
        val topLeft = roomStatus.getLiveContentLayout()!!.binding.roomLiveContentTopLeftLayout
        val topLeftBinding = topLeft.binding
        topLeft.visibility = View.VISIBLE
        topLeftBinding.manageButton.visibility = View.GONE
        val topRight = roomStatus.getLiveContentLayout()!!.binding.roomLiveContentTopRightLayout
        topRight.visibility = View.GONE

        if (roomStatus.getRoomManager().isTypeFour()) {
            topLeftBinding.menuIcon.visibility = View.VISIBLE
            topLeftBinding.menuIcon.setImageResource(R.drawable.ic_room_menu)
            val isCreator = roomStatus.isRoomCreator()
            if (isCreator) {
                topLeftBinding.manageButton.visibility = View.VISIBLE
            }
        } else {
            topLeftBinding.menuIcon.visibility = View.GONE
        }

        topLeftBinding.creatorLayout.visibility = View.GONE
        Logger3.debug("多人房间")
        val context = roomStatus.context ?: return
        val layout = MultiVideoLayout(context)
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.videoContainer.addView(layout, lp)
        roomStatus.setRoomPlayer(layout)
    }

    /**
     * Each call clears both video containers and hides the top-left icons before one layout is
     * attached. The top bars are then sized from the chosen player's item size.
     */
    fun setupRoomLayout() {
        val roomStatus = roomStatusRef?.get() ?: return
        binding.clRoomInfoLayout.visibility = View.VISIBLE
        val roomInfo = roomStatus.getRoomInfo()
        binding.roomInfoView.setRoomInfo(roomInfo, roomManager.getPosAUserInfo())
        binding.videoContainer.removeAllViews()
        binding.liveVideoContainer.removeAllViews()
        val iconsLayout = binding.leftTopIconsLayout
        for (index in 0 until iconsLayout.childCount) {
            iconsLayout.getChildAt(index).visibility = View.GONE
        }
        // Checks run in this order; the first match wins. An unknown type attaches
        // RoomSeatView.DEFAULT.
        if (RoomManageUtils.isBlindDateRoom(roomInfo)) {
            showPrivateRoom()
        } else if (RoomManageUtils.isMultiRoom(roomInfo)) {
            showMultiRoom()
        } else if (RoomManageUtils.isVoiceRoom(roomInfo)) {
            showSoundRoom()
        } else if (RoomManageUtils.isGroupRoom(roomInfo)) {
            showMultiRoom()
        } else if (RoomManageUtils.isPartyRoom(roomInfo)) {
            showMultiRoom()
        } else if (RoomManageUtils.isLiveRoom(roomInfo)) {
            showSingleLiveVideo()
        } else {
            roomStatus.setRoomPlayer(RoomSeatView.DEFAULT)
        }
        // When no player is set, sizing and listeners are skipped.
        val liveLayout = roomStatus.getRoomPlayer() ?: return
        // Width left beside the seat item on the first row.
        val freeWidth = ScreenUtils.getScreenWidth() - liveLayout.itemWidth
        val itemHeight = liveLayout.itemHeight
        val iconsParams = binding.leftTopIconsLayout.layoutParams
        iconsParams.height = itemHeight
        val topLeft = binding.roomLiveContentTopLeftLayout
        val topLeftParams = topLeft.layoutParams
        topLeftParams.height = itemHeight
        val topRight = binding.roomLiveContentTopRightLayout
        // Blind date rooms split the free width between the two top bars: with a 1080 px screen
        // and itemWidth 540, freeWidth is 540 and each bar gets 270, while the icons width is -1
        // (MATCH_PARENT). Other rooms give the icons the whole free width.
        if (RoomManageUtils.isBlindDateRoom(roomInfo)) {
            topLeftParams.width = freeWidth / 2
            iconsParams.width = -1
            val topRightParams = topRight.layoutParams
            topRightParams.width = topLeftParams.width
            topRightParams.height = itemHeight
            topRight.layoutParams = topRightParams
        } else {
            iconsParams.width = freeWidth
        }
        topLeft.layoutParams = topLeftParams
        binding.leftTopIconsLayout.layoutParams = iconsParams
        // Seat callbacks are forwarded to the controller; callbacks with a null user are dropped.
        liveLayout.setRoomUserVideoItemOptListener(object : RoomItemListener {
            override fun onClickAddFriend(userInfo: UserInfoEntity?) {
                Logger3.debug("click add friend")
                if (userInfo != null) {
                    roomStatus.sendGiftTo(userInfo, true, 0L)
                }
            }

            // The creator invites a user to the seat at itemPos; anyone else applies for that
            // seat.
            override fun onClickInvite(itemPos: Int, itemIndex: Int) {
                if (roomStatus.isRoomCreator()) {
                    roomStatus.inviteUser(itemPos)
                } else {
                    roomStatus.applyUp(itemPos, 0)
                }
            }

            override fun onClickItem(userInfo: UserInfoEntity?) {
                Logger3.debug("click room item")
                if (userInfo != null) {
                    roomStatus.showUserInfoDialog(userInfo)
                }
            }

            override fun onClickRoseNum(userInfo: UserInfoEntity?) {
                if (userInfo != null) {
                    roomStatus.showRoseList(userInfo)
                }
            }

            override fun onClickSendGift(userInfo: UserInfoEntity?) {
                Logger3.debug("click send gift")
                if (userInfo != null) {
                    roomStatus.sendGift(userInfo, 0L)
                }
            }
        })
        liveLayout.setRoomStatus(roomStatus)
    }

    private fun refreshWishBanner() {
        wishBanner?.removeFromParent()
        wishBanner = null
        val activity = getActivity() ?: return
        val start = roomManager.roomStart ?: return
        val banner = RoomWishBannerView(activity)
        banner.addToParent(activity, binding.clContentTop, start)
        wishBanner = banner
    }

    /**
     * An empty cover string is replaced by a drawable resource id. One image view is created and
     * reused across calls. It is detached from any other parent, attached to the live content
     * layout when it has no parent, and loaded with a blur transformation over a placeholder.
     */
    fun showLoadingCover(cover: String) {
        val roomStatus = roomStatusRef?.get() ?: return
        val context = roomStatus.context ?: return
        val url = cover.ifEmpty { R.drawable.bg_default_cover }
        if (loadingCover == null) {
            val iv = CustomImageView(context)
            iv.id = View.generateViewId()
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            iv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            loadingCover = iv
        }
        loadingCover?.let { iv ->
            if (iv.parent != roomStatus.getLiveContentLayout()) {
                iv.removeView()
            }
            iv.visibility = View.VISIBLE
            if (iv.parent == null) roomStatus.getLiveContentLayout()!!.addView(iv)
            iv.load(url) {
                placeholder(R.drawable.bg_640)
                transformations(BlurTransformation(context, 20f, 10f))
            }
        }
    }

    private fun refreshMessageData() {
        val roomStatus = roomStatusRef?.get() ?: return
        val roomInfo = roomStatus.getRoomInfo() ?: return
        // The platform tip goes in first, so it sits at index 0, which the cap in addMessage never
        // removes; a later refresh of the same room keeps the one there. The tip may be null; it is
        // passed on as is.
        val firstRefresh = getAdapter()?.itemCount == 0
        if (firstRefresh) addMessage(getPlatformTip())
        // The tip text is updated only if an option layout exists at this point.
        val chatEnabled = RoomManageUtils.isChatEnabled(roomInfo)
        updateChatTipText(chatEnabled)
        // With chat off, the gift panel input is updated as well as the tip text; the closed-chat
        // tip is listed on the room's first refresh only, as the switch's message lists its own.
        if (!chatEnabled && firstRefresh) {
            roomStatus.getRoomGiftPanel()?.showPublicChatTip(false, true)
        }
    }

    /**
     * Creators get the option bar and lose roomInfoView. Others lose the creator tools and get
     * roomInfoView unless isTypeSix holds. Both get the option bar made VISIBLE, which may build
     * it.
     */
    fun updateRoomOptions() {
        val roomStatus = roomStatusRef?.get() ?: return
        val roomManager = roomStatus.getRoomManager()
        val isCreator = roomStatus.isRoomCreator()
        if (isCreator) {
            updateUserOptionLayout(View.VISIBLE)
            binding.roomInfoView.visibility = View.GONE
        } else {
            binding.creatorToolsView.visibility = View.GONE
            if (roomManager.isTypeSix()) {
                binding.roomInfoView.visibility = View.GONE
            } else {
                binding.roomInfoView.visibility = View.VISIBLE
            }
            updateUserOptionLayout(View.VISIBLE)
        }
    }

    /**
     * Hides the loading cover, the finish page and the room info views, then has the controller
     * update its own visibility state, menu and room info.
     */
    fun hideRoomViews() {
        hideLoadingCover()
        val layoutBinding = getFinishBinding()
        layoutBinding.finishInfoLayout.visibility = View.GONE
        layoutBinding.finishManagerLayout.visibility = View.GONE
        layoutBinding.finishAudienceLayout.visibility = View.GONE
        layoutBinding.finishBottomLayout.visibility = View.GONE
        layoutBinding.finishTopLayout.visibility = View.GONE
        binding.roomInfoView.visibility = View.GONE
        binding.clRoomInfoLayout.visibility = View.GONE
        val roomStatus = roomStatusRef?.get()
        if (roomStatus != null) {
            roomStatus.updateInvisible(View.GONE)
            roomStatus.setInvisible(View.GONE)
            roomStatus.refreshMenu()
            roomStatus.refreshRoomInfo()
        }
    }

    /**
     * Returns whether the expanded list is shown after the call, and false when lists are not
     * allowed. The first call only builds the list and returns true. While a slide runs, the call
     * changes nothing and returns the current state.
     */
    fun toggleMessageList(): Boolean {
        if (!canShowMessageList()) return false
        roomStatusRef?.get() ?: return false
        val listView = extMsgRecyclerView
        if (listView == null) {
            Logger3.error("extMsgRecyclerView 未初始化")
            createMessageList(binding.clRoomInfoLayout, getAdapter())
            return true
        }
        val wasShown = messageListShown
        if (slideAnimator?.isRunning == true) return wasShown
        val height = listView.height.toFloat()
        // Hiding slides the list down by its height plus the margin, for example 1200 + 30 = 1230
        // px; showing slides it back from there to 0 over 200 ms.
        val target = height + messageMargin
        slideAnimator = ObjectAnimator.ofFloat(listView, View.TRANSLATION_Y, if (wasShown) 0f else target, if (wasShown) target else 0f).setDuration(200)
        slideAnimator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // The flag flips only when the slide ends, so code running during the slide still sees
            // the old state. After showing, the inline list loses its adapter; after hiding, the
            // expanded list loses it.
            override fun onAnimationEnd(animation: Animator) {
                messageListShown = !messageListShown
                if (messageListShown) {
                    extMsgRecyclerView?.post {
                        setMessageListVisible(false)
                    }
                } else {
                    extMsgRecyclerView?.apply {
                        adapter = null
                    }
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // Before the slide starts, the list about to appear gets the adapter. On hide, the inline
        // list gets it unless isTypeSix holds; on show, the expanded list gets it and scrolls to
        // the newest item.
        if (wasShown) {
            setMessageListVisible(!RoomManager.getInstance().isTypeSix())
        } else {
            extMsgRecyclerView?.apply {
                adapter = this@RoomViewHolder.getAdapter()
                this.post {
                    // The !! expects the controller to still be present when the posted scroll
                    // runs.
                    scrollToPosition(this@RoomViewHolder.getAdapter()!!.itemCount - 1)
                }
            }
        }
        slideAnimator!!.start()
        return !wasShown
    }

    /**
     * The room's own background wins when it has a material URL. Otherwise the configured default
     * is used, choosing voice or video fields by isTypeThree. A missing color or URL falls back to
     * the gradient and clears the bottom image.
     */
    fun updateBackground() {
        val roomInfo = roomManager.getRoomInfo()
        val customBg = roomInfo?.background
        var bgUrl: String? = null
        var bgColor: String? = null
        if (customBg == null || customBg.materialUrl.isNullOrEmpty()) {
            val defaultBackground = roomBackground ?: return
            if (roomManager.isTypeThree()) {
                bgUrl = defaultBackground.voiceImage
                bgColor = defaultBackground.voiceTop
            } else {
                bgUrl = defaultBackground.videoImage
                bgColor = defaultBackground.videoTop
            }
        } else {
            bgUrl = customBg.materialUrl
            // A null or empty top color becomes an empty string, which sends the method into the
            // gradient branch below.
            bgColor = if (customBg.topColor.isNullOrEmpty()) "" else customBg.topColor
        }
        if (bgColor.isNullOrEmpty() || bgUrl.isNullOrEmpty()) {
            binding.root.background = defaultBg
            binding.roomBottomBg.setImageDrawable(null)
            binding.roomBottomBg.background = null
            backgroundUrl = null
            return
        }
        // When the URL equals the last one applied, the method returns without re-applying the
        // color.
        if (bgUrl == backgroundUrl) return
        try {
            // Colors are accepted with or without a leading #, so "FF102030" is parsed as
            // "#FF102030". A parse failure falls back to the gradient, but the image is still
            // loaded.
            val color = if (bgColor.startsWith("#")) Color.parseColor(bgColor) else Color.parseColor("#$bgColor")
            binding.root.setBackgroundColor(color)
        } catch (e: Exception) {
            e.printStackTrace()
            binding.root.background = defaultBg
        }
        binding.roomBottomBg.loadImage(bgUrl)
        backgroundUrl = bgUrl
    }

    /**
     * Keeps the option bar's type matched to isTypeFive. An existing layout whose isRoomCreator()
     * disagrees with it is detached from the lifecycle and released. A new manager or normal
     * layout is built only for VISIBLE; the visibility is then applied to whichever layout exists.
     * If the controller is gone, the layout is released but the field keeps it.
     */
    fun updateUserOptionLayout(visibility: Int) {
        val roomStatus = roomStatusRef?.get()
        if (roomStatus == null) {
            userOptionLayout?.release()
            return
        }
        val isCreator = userOptionLayout?.isRoomCreator() ?: false
        val hasPermission = RoomManager.getInstance().isTypeFive()
        if (isCreator) {
            if (!hasPermission) {
                userOptionLayout?.let {
                    roomStatus.getHostLifecycle()?.removeObserver(it)
                }
                userOptionLayout?.release()
                userOptionLayout = null
            }
        } else if (hasPermission) {
            userOptionLayout?.let {
                roomStatus.getHostLifecycle()?.removeObserver(it)
            }
            userOptionLayout?.release()
            userOptionLayout = null
        }
        if (userOptionLayout == null && visibility == View.VISIBLE) {
            val context: Context = roomStatus.context ?: return
            val layout: BaseRoomUserOptionBottomLayout = if (hasPermission) {
                RoomManagerUserOptionLayout(context)
            } else {
                RoomNormalUserOptionLayout(context)
            }
            layout.addToParent(binding.flBottomLayout, roomStatus, roomStatus.getRoomStartInfo())
            userOptionLayout = layout
            roomStatus.getHostLifecycle()?.addObserver(layout)
        }
        userOptionLayout?.setLayoutVisibility(visibility)
    }

    /**
     * Controls only the inline list. Showing attaches the shared adapter and scrolls to the last
     * item; hiding detaches the adapter but leaves the view visible.
     */
    private fun setMessageListVisible(isShow: Boolean) {
        roomStatusRef?.get() ?: return
        if (isShow) {
            val adapter = getAdapter()
            val recyclerView = binding.messageRecyclerView
            recyclerView.visibility = View.VISIBLE
            recyclerView.adapter = adapter
            recyclerView.post {
                recyclerView.scrollToPosition(adapter!!.itemCount - 1)
            }
        } else {
            binding.messageRecyclerView.adapter = null
        }
    }

    /**
     * The red point shows whenever the expanded list is not the one in use.
     */
    fun refreshMessageRedPoint() {
        if (!userScrolling) {
            scrollMessageToLast()
        }
        userOptionLayout?.setListMessageRedPointVisibility(!messageListShown)
    }

    /**
     * Lifecycle observers are removed while the weak reference still resolves, and the reference
     * is cleared last. If the slide is running, cancel() still delivers the end callback, because
     * the listeners are removed after it.
     */
    fun release() {
        slideAnimator?.apply {
            setTarget(null)
            cancel()
            removeAllListeners()
        }
        userOptionLayout?.let {
            roomStatusRef?.get()?.getHostLifecycle()?.removeObserver(it)
            it.release()
        }
        binding.fansTopBar.apply {
            roomStatusRef?.get()?.getHostLifecycle()?.removeObserver(this)
            removeView()
        }
        userOptionLayout = null
        slideAnimator = null
        extMsgRecyclerView?.removeView()
        extMsgRecyclerView?.adapter = null
        roomStatusRef?.clear()
        roomStatusRef = null
    }

    /**
     * The adapter is read when the 100 ms delayed post fires, so no scroll happens if the holder
     * was released in the meantime.
     */
    fun scrollMessageToLast() {
        roomStatusRef?.get() ?: return
        val listView: CustomRecyclerView? = if (messageListShown) extMsgRecyclerView else binding.messageRecyclerView
        if (listView != null) {
            listView.postDelayed({
                val adapter = getAdapter()
                if (adapter != null) {
                    listView.scrollToPosition(adapter.itemCount - 1)
                }
            }, 100)
        }
    }

    /**
     * Width 0 together with the start and end constraints makes the list span the parent. The
     * height is half the screen (2400 px gives 1200), and the fading edge is 10% of it (240 px).
     * The list is pinned to the bottom with messageMargin.
     */
    private fun createMessageList(parent: ConstraintLayout, adapter: RoomMessageAdapter?) {
        messageListShown = false
        if (!canShowMessageList()) return
        extMsgRecyclerView?.removeView()
        extMsgRecyclerView?.adapter = null
        extMsgRecyclerView = null
        val context = parent.context
        val screenHeight = parent.resources.displayMetrics.heightPixels
        val params = ViewGroup.MarginLayoutParams(0, (screenHeight * 0.5f).toInt())
        val viewId = View.generateViewId()
        val recyclerView = FadingEdgeRecyclerView(context).apply {
            setHandleScrollConflict(true)
            id = viewId
            this.adapter = adapter
            isVerticalFadingEdgeEnabled = true
            setFadingEdgeLength((screenHeight * 0.1).toInt())
            val padding = context.resources.getDimensionPixelSize(R.dimen.dp_15)
            setPadding(padding, 0, padding, 0)
            addOnScrollListener(scrollListener)
        }
        parent.addView(recyclerView, params)
        // The list counts as shown as soon as it is created. The posted step then detaches the
        // inline list's adapter, so only this list is fed.
        messageListShown = true
        extMsgRecyclerView = recyclerView
        ConstraintSet().apply {
            clone(parent)
            connect(viewId, ConstraintSet.START, parent.id, ConstraintSet.START)
            connect(viewId, ConstraintSet.END, parent.id, ConstraintSet.END)
            connect(viewId, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM)
            setMargin(viewId, ConstraintSet.BOTTOM, messageMargin)
        }.applyTo(parent)
        roomStatusRef?.get() ?: return
        recyclerView.post {
            recyclerView.scrollToPosition(getAdapter()!!.itemCount - 1)
            setMessageListVisible(false)
        }
    }

    /**
     * Creates the adapter on first use and returns the same instance after that, so both lists and
     * addMessage share one data set. It returns null once the controller is gone.
     */
    fun getAdapter(): RoomMessageAdapter? {
        val roomStatus = roomStatusRef?.get() ?: return null
        return messageAdapter ?: RoomMessageAdapter(roomStatus).also {
            messageAdapter = it
        }
    }

    fun getRoomStatus(): RoomController? = roomStatusRef?.get()

    fun getUserOptionLayout(): RoomControlView? = userOptionLayout

    /**
     * Example: when the 251st item is added, the item at index 1 is removed, and the count returns
     * to 250.
     */
    fun addMessage(entity: Any?) {
        roomStatusRef?.get() ?: return
        val adapter = getAdapter()
        if (adapter != null) {
            adapter.add(entity)
            // Keeps the list bounded; the first item stays, the oldest after it goes.
            if (adapter.itemCount > 250) {
                adapter.remove(adapter.getItems()[1])
            }
        }
        refreshMessageRedPoint()
    }

    fun updateChatTipText(enable: Boolean) {
        userOptionLayout?.updateChatTipTextView(enable)
    }

    /**
     * Besides answering, it discards the expanded list in voice and blind date rooms, so callers
     * can rely on extMsgRecyclerView being null there.
     */
    fun canShowMessageList(): Boolean {
        val entity = roomStatusRef?.get()?.getRoomInfo()
        if (RoomManageUtils.isVoiceRoom(entity) || RoomManageUtils.isBlindDateRoom(entity)) {
            extMsgRecyclerView?.apply {
                removeView()
                adapter = null
            }
            extMsgRecyclerView = null
            messageListShown = false
            return false
        }
        return true
    }

    private fun getPlatformTip(): RoomMessagePlatformTipEntity? {
        return roomStatusRef?.get()?.getRoomGiftPanel()?.defaultTip
    }

    /**
     * Adds one spacing entry, keyed 100, with dp_5 for both spacing values; how the key and flags
     * are applied is up to SpacingItemDecoration.
     */
    private fun setupItemDecoration() {
        val spacing = AppContext.getResources().getDimensionPixelSize(R.dimen.dp_5)
        val spacingMap = SparseArray<SpacingItemDecoration.ItemSpacing>()
        spacingMap.put(100, SpacingItemDecoration.ItemSpacing(spacing, spacing, false, true))
        getFinishBinding().finishRecyclerView.addItemDecoration(SpacingItemDecoration(spacingMap))
    }

    /**
     * The enter animation layout is created and attached once, then reused. If topContentLayout is
     * shorter than minTopHeight, the layout's top margin is bottomMargin; otherwise it is the
     * content's top plus the status bar height. onEnter is posted to run after that layout update,
     * and it is never called when there is no activity.
     */
    fun playEnterAnim(onEnter: () -> Unit) {
        val activity = getActivity() ?: return
        val layout = userBottomEnterAnimLayout ?: RoomUserBottomEnterAnimLayout(activity).also {
            it.setRoomStatus(roomStatusRef?.get())
            userBottomEnterAnimLayout = it
            it.addToParent(binding.clRoomInfoLayout)
        }
        if (binding.topContentLayout.height < minTopHeight) {
            layout.updateMarginTop(bottomMargin)
        } else {
            layout.updateMarginTop(binding.topContentLayout.top + statusBarHeight)
        }
        layout.post {
            onEnter()
        }
    }

    /**
     * This does nothing until playEnterAnim has created the layout. Checks run in order: float
     * flag, achievementType 1, achievementType 2, VIP, then level bands. Levels below 11 play
     * nothing, 11–20 and 21–25 have their own animations, and 26 and above share the last one; for
     * example, a non-VIP user at level 23 gets the V21_V25 animation.
     */
    fun playUserEnterAnim(userInfo: UserInfoEntity?, achievementType: Int, achievementUserInfo: UserInfoEntity?) {
        userInfo ?: return
        val layout = userBottomEnterAnimLayout ?: return
        when {
            userInfo.isShowFloat -> layout.playSpecialUserEnter(userInfo, achievementType, achievementUserInfo)
            achievementType == 1 -> layout.playAngleGuardUserEnter(userInfo, achievementType, achievementUserInfo)
            achievementType == 2 -> layout.playAngleUserEnter(userInfo, achievementType, achievementUserInfo)
            else -> {
                when {
                    userInfo.isVip == 1 -> layout.playVipUserEnter(userInfo, achievementType, achievementUserInfo)
                    userInfo.userLevelInt < 11 -> {
                    }

                    userInfo.userLevelInt < 21 -> layout.playV11_V20UserEnter(
                        userInfo,
                        achievementType,
                        achievementUserInfo
                    )

                    userInfo.userLevelInt < 26 -> layout.playV21_V25UserEnter(
                        userInfo,
                        achievementType,
                        achievementUserInfo
                    )

                    else -> layout.playV26UserEnter(userInfo, achievementType, achievementUserInfo)
                }
            }
        }
    }

    /**
     * Returns null when the controller or its context is gone; a non-null context that is not an
     * Activity fails the cast.
     */
    fun getActivity(): Activity? {
        return roomStatusRef?.get()?.context as Activity?
    }

    private fun getFinishBinding() = binding.roomFinishLayout
}
