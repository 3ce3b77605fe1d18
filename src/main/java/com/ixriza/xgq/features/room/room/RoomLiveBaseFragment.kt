package com.ixriza.xgq.features.room.room

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.bramelix.yingsi.core.bo.BlindDateCardEntity
import com.bramelix.yingsi.core.bo.GiftItemListV2
import com.bramelix.yingsi.core.bo.RoomChannelInfoEntity
import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.UserAngleDataEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity
import com.bramelix.yingsi.core.bo.room.CandyRecordList
import com.bramelix.yingsi.core.bo.room.RoomApplyInfoEntity
import com.bramelix.yingsi.core.bo.room.RoomApplyUpList
import com.bramelix.yingsi.core.bo.room.RoomMessageEntity
import com.bramelix.yingsi.core.bo.room.RoomStatAll
import com.bramelix.yingsi.core.bo.room.RoomUserEntity
import com.bramelix.yingsi.core.constanst.RoomConstant
import com.bramelix.yingsi.core.events.NetworkChangeEvent
import com.bramelix.yingsi.core.events.RtmPeerMessageRecvEvent
import com.bramelix.yingsi.core.events.letter.CreateGroupEvent
import com.bramelix.yingsi.core.events.letter.JoinGroupEvent
import com.bramelix.yingsi.core.events.letter.LetterUnreadCountChangeEvent
import com.bramelix.yingsi.core.events.letter.QuitGroupEvent
import com.bramelix.yingsi.core.events.room.BlindDateCardUpdateEvent
import com.bramelix.yingsi.core.events.room.GiveGiftRewardEvent
import com.bramelix.yingsi.core.events.room.RoomAtUserEvent
import com.bramelix.yingsi.core.events.room.RoomChatDisableEvent
import com.bramelix.yingsi.core.events.room.RoomChatEnableEvent
import com.bramelix.yingsi.core.events.room.RoomDownUserEvent
import com.bramelix.yingsi.core.events.room.RoomFullGiftEvent
import com.bramelix.yingsi.core.events.room.RoomKickOutEvent
import com.bramelix.yingsi.core.events.room.RoomRequestNumChangeEvent
import com.bramelix.yingsi.core.events.room.RoomRtmErrorEvent
import com.bramelix.yingsi.core.events.room.RoomSendRmtMessageEvent
import com.bramelix.yingsi.core.events.room.RoomSendRmtMessageFailEvent
import com.bramelix.yingsi.core.events.room.RoomUserStatusChangeEvent
import com.bramelix.yingsi.core.events.room.RoomVoiceSetEvent
import com.bramelix.yingsi.core.events.room.SendCandyEvent
import com.bramelix.yingsi.core.events.room.ShowLoveEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateRoomInviteDialog
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateUserRoseRankDialog
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.xgq.data.events.app.GlobalNoticeEvent
import com.ixriza.xgq.data.events.room.RoomStartInfoEvent
import com.ixriza.xgq.data.events.room.RoomStatAllUpdateEvent
import com.ixriza.xgq.features.room.layout.RoomLiveContentLayout
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter
import com.ixriza.xgq.features.room.manager.GiftListLoader
import com.ixriza.xgq.features.room.manager.RoomDebugCommandHandler
import com.ixriza.xgq.features.room.manager.RoomDialogManager
import com.ixriza.xgq.features.room.manager.RoomManager
import com.ixriza.xgq.features.room.manager.RoomPermissionManager
import com.ixriza.xgq.repository.RoomRepository
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback
import unnamed.AppEventBus
import unnamed.AudioVolumeInfo
import unnamed.GiftAndRoomMessages
import unnamed.Logger3
import unnamed.MusicPlayerManager
import unnamed.RoomController
import unnamed.RoomHelper
import unnamed.RoomMessageDispatcher
import unnamed.RoomMessageSigner
import unnamed.RoomRequests
import unnamed.RoomRtcManager
import unnamed.RoomRtmMessageSender
import unnamed.RoomSeatView
import unnamed.RoomStateUtils
import unnamed.RoomTipMessage
import unnamed.RoomUserMapper
import unnamed.ToastUtils
import unnamed.UserApi

/**
 * One room page of RoomLiveActivity: it enters the room of its start data when it becomes the
 * visible page, shows it (RoomViewHolder), connects its audio/video (RoomRtcManager) and its chat
 * channel (RoomRtmMessageSender), hands incoming messages to RoomMessageDispatcher, and leaves
 * the room when the page goes away. It is the RoomController every room view and dialog talks to.
 */
open class RoomLiveBaseFragment : Fragment(), RoomController {

    var startData: BlindDateRoomStarter.RoomStartData? = null
        private set

    private lateinit var contentLayout: RoomLiveContentLayout
    private var viewHolder: RoomViewHolder? = null
    private var rtcManager: RoomRtcManager? = null
    private var rtmSender: RoomRtmMessageSender? = null
    private var messageDispatcher: RoomMessageDispatcher? = null
    private var giftLoader: GiftListLoader? = null
    private var permissionManager: RoomPermissionManager? = null
    private var dialogManager: RoomDialogManager? = null
    private var debugHandler: RoomDebugCommandHandler? = null
    private val handler = Handler(Looper.getMainLooper())

    private var roomStart: RoomStartEntity? = null
    private var roomPlayer: RoomSeatView? = null
    private var candyRecords: CandyRecordList? = null
    private var joined = false
    private var inChat = false

    /** Users whose chat the room has switched off. */
    private val mutedUids = HashSet<Int>()

    fun setStartData(data: BlindDateRoomStarter.RoomStartData) {
        startData = data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionManager = RoomPermissionManager(this)
        AppEventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contentLayout = RoomLiveContentLayout(inflater.context)
        return contentLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHolder = RoomViewHolder(this).also { it.showLoadingCover(startData?.loadingCover.orEmpty()) }
        dialogManager = RoomDialogManager(this)
        messageDispatcher = RoomMessageDispatcher.create(this)
        giftLoader = GiftListLoader(this)
        debugHandler = RoomDebugCommandHandler(this)
        val viewModel = getRoomViewModel()
        viewModel.joinRoomStart.observe(viewLifecycleOwner) { start: RoomStartEntity? ->
            if (start != null && start.roomInfo?.rmId == getRoomId()) onRoomStart(start)
        }
        viewModel.joinRoomError.observe(viewLifecycleOwner) { error: HttpRequestException? ->
            if (viewModel.currentRoomId == getRoomId()) onJoinError(error)
        }
    }

    /** The page is shown: enter its room unless already in it. */
    override fun onResume() {
        super.onResume()
        if (!joined) enterRoom()
    }

    /** A page swiped away (the activity stays resumed) leaves its room; going to the background keeps it. */
    override fun onPause() {
        super.onPause()
        if (activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) release()
    }

    override fun onDestroyView() {
        release()
        viewHolder?.release()
        viewHolder = null
        dialogManager?.release()
        debugHandler?.release()
        super.onDestroyView()
    }

    override fun onDestroy() {
        AppEventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun enterRoom() {
        val data = startData ?: return
        RoomManager.getInstance().roomHolder = this
        val start = data.roomStartEntity
        if (start != null) {
            onRoomStart(start)
        } else {
            getRoomViewModel().joinRoom(data.roomId, data.uId, data.roomPwd)
        }
    }

    private fun onRoomStart(start: RoomStartEntity) {
        if (!isAdded || view == null) return
        roomStart = start
        joined = true
        RoomManager.getInstance().roomHolder = this
        RoomRepository.setRoomRtc(start.roomInfo, start.channelInfo)

        rtcManager?.release()
        val rtc = RoomRtcManager.create(this)
        rtcManager = rtc
        MusicPlayerManager.player = rtc.rtcEngine
        rtc.startRtc()
        rtc.joinChannel(start.channelInfo)
        rtc.enableLocalVideo()

        rtmSender?.leaveChannel()
        viewHolder?.resetMessageList()
        rtmSender = RoomRtmMessageSender.createSender(this).also {
            it.setMessageListener(messageDispatcher?.messageListener)
            it.joinChannel(start.roomInfo?.category ?: 0, start.rtmInfo, null)
        }

        // The bar is built first, so the room's first refresh sets its chat label.
        viewHolder?.updateRoomOptions()
        viewHolder?.refreshRoomViews()
        refreshSeats()
        giftLoader?.loadGiftList()
        RoomManager.getInstance().loadRoomUidList(getRoomId())
        loadCandyRecords()
        AppEventBus.getDefault().post(RoomStartInfoEvent(start))
        RoomRequests.getRoomStatAll(getRoomId(), 0, true, object : ApiCallback<RoomStatAll> {
            override fun onSuccess(code: Int, message: String, data: RoomStatAll?) {
                AppEventBus.getDefault().post(RoomStatAllUpdateEvent(getRoomId(), data))
            }
        })
    }

    private fun onJoinError(error: HttpRequestException?) {
        ToastUtils.showAppToast(error?.message ?: "进入房间失败")
        viewHolder?.hideLoadingCover()
        viewHolder?.updateFinishTitle()
    }

    private fun loadCandyRecords() {
        RoomRequests.getCandyRecords(getRoomId(), object : ApiCallback<CandyRecordList> {
            override fun onSuccess(code: Int, message: String, data: CandyRecordList?) {
                candyRecords = data
                RoomManager.getInstance().setCandyRecords(data)
            }

            override fun onFailure(throwable: Throwable) {
            }
        })
    }

    private val selfUid: Int
        get() = UserInfoSp.getInstance().uid

    // ---- RoomController ----

    override fun getRoomViewModel(): RoomViewModel = ViewModelProvider(requireActivity())[RoomViewModel::class.java]

    override fun getLiveViewModel(): RoomViewModel = getRoomViewModel()

    override fun getRoomId(): Long = roomStart?.roomInfo?.rmId ?: startData?.roomId ?: 0L

    override fun getLastSyncTime(): Long = getRoomId()

    override fun getRoomStartInfo(): RoomStartEntity? = roomStart

    override fun getRoomInfo(): RoomInfoEntity? = roomStart?.roomInfo

    override fun getChannelInfo(): RoomChannelInfoEntity? = roomStart?.channelInfo

    override fun getBlindDateCard(): BlindDateCardEntity? = roomStart?.useKeyData

    override fun getRoomStatus(): Int = roomStart?.roomInfo?.status ?: 0

    override fun getRoomManager(): RoomManager = RoomManager.getInstance()

    override fun getRoomDialogManager(): RoomRtcManager? = rtcManager

    override fun getRoomMicManager(): RoomRtmMessageSender? = rtmSender

    override fun getRoomGiftPanel(): RoomMessageDispatcher? = messageDispatcher

    override fun getRoomGiftManager(): GiftListLoader? = giftLoader

    override fun getGiftList(): GiftItemListV2? = giftLoader?.getGiftList()

    override fun getPermissionManager(): RoomPermissionManager? = permissionManager

    override fun getRoomViewHolder(): RoomViewHolder = viewHolder ?: error("room view not created")

    override fun getLiveContentLayout(): RoomLiveContentLayout = contentLayout

    override fun getRoomGameManager(): Handler = handler

    override fun getHostLifecycle(): Lifecycle = lifecycle

    override fun getCandyRecords(): CandyRecordList? = candyRecords

    /** No angel or guard data is held for the signed-in user in this room. */
    override fun getUserAngleData(): UserAngleDataEntity? = null

    override fun getRoomPlayer(): RoomSeatView? = roomPlayer

    override fun setRoomPlayer(player: RoomSeatView?) {
        roomPlayer = player
    }

    override fun isInRoom(): Boolean = joined

    override fun isLiveStarted(): Boolean = joined

    /** Not (or no longer) in a live room: its messages and video are not taken. */
    override fun isRoomLocked(): Boolean = !joined || RoomStateUtils.isRoomEnded(roomStart)

    /** RoomRtcManager publishes and receives media only while this is false, i.e. in the room. */
    override fun isChatEnabled(): Boolean = !joined

    override fun isInChat(): Boolean = inChat

    override fun setInChat(inChat: Boolean) {
        this.inChat = inChat
    }

    override fun isRoomCreator(uid: Int): Boolean = roomStart?.roomInfo?.getuId() == uid

    override fun isRoomCreator(): Boolean = isRoomCreator(selfUid)

    override fun isBroadcaster(uid: Int): Boolean = isUserOnMic(uid)

    override fun isUserOnMic(uid: Int): Boolean = RoomStateUtils.isUserOnMic(roomStart, uid)

    override fun isUserOnline(uid: Int): Boolean = RoomManager.getInstance().isInUserList(uid)

    /** Chat switched off for this user. */
    override fun isUserSpeaking(uid: Int): Boolean = mutedUids.contains(uid)

    override fun isUserAdmin(uid: Int): Boolean = mutedUids.contains(uid)

    /** The good-feel dialog is offered to a seated user who isn't a friend yet. */
    override fun isUserBlocked(uid: Int): Boolean = dialogManager?.canAddFriend(uid) == true

    override fun getUserSeatIndex(uid: Int): Int = RoomStateUtils.indexOfUser(roomStart, uid)

    /** The mic status of a seat index (see RoomUserMapper.mapSeatVoice). */
    override fun getSeatUid(pos: Int): Int =
        RoomUserMapper.mapSeatVoice(roomStart?.roomInfo, RoomUserMapper.findSeatStatus(roomStart?.roomInfo, pos))

    override fun setSeatVoice(pos: Int, voiceSet: Int) {
        val info = roomStart?.roomInfo ?: return
        val index = RoomConstant.roomTypes.indexOf(pos)
        val voices = info.voiceList
        if (index >= 0 && voices != null && voices.size > index) voices[index] = voiceSet
        refreshSeats()
        rtcManager?.updateVideoState()
    }

    /** Takes the user at a seat index down; -1 (清麦) takes every seated user but the owner down. */
    override fun clearSeat(pos: Int) {
        for (index in if (pos < 0) 1..14 else pos..pos) {
            val user = RoomStateUtils.getUserAt(roomStart, index) ?: continue
            RoomRequests.unmuteRoomUser(getRoomId(), user.uId, object : ApiCallback<Any> {})
            RoomStateUtils.resetSeat(roomStart, index)
        }
        refreshSeats()
    }

    override fun refreshSeats() {
        roomPlayer?.bindRoomUserToView(roomStart?.roomInfo)
    }

    override fun muteUser(uid: Int) {
        mutedUids.add(uid)
    }

    override fun unmuteUser(uid: Int) {
        mutedUids.remove(uid)
    }

    /** A chat-enable message: the user may chat again. */
    override fun notifyUserJoined(uId: Int) = unmuteUser(uId)

    /** A user left the room: their seat shows them speaking no more. */
    override fun blockUser(uid: Int, reason: Int) {
        roomPlayer?.setUserSpeak(uid, false)
    }

    /** A kick-out message: leave when it is about the signed-in user, else show the new seats. */
    override fun notifyUserLeft(uId: Int) {
        if (uId == selfUid) {
            ToastUtils.showAppToast("你已被移出房间")
            onRoomClosed()
        } else {
            refreshRoomInfo()
        }
    }

    /** Room or mic changes for a user: read the room again. */
    override fun kickUser(uid: Int, reason: Int) = refreshRoomInfo()

    override fun onUserOnMic(uId: Int) = refreshRoomInfo()

    override fun refreshUser(uId: Int) = refreshRoomInfo()

    override fun showGiftMessage(msg: RoomMessageEntity?) = refreshRoomInfo()

    override fun removeUserFromRoom(uid: Int) {
        RoomRequests.kickRoomUser(getRoomId(), uid, object : ApiCallback<Any> {
            override fun onSuccess(code: Int, message: String, data: Any?) {
                GiftAndRoomMessages.sendKickOut(getRoomId(), uid, RoomStateUtils.findUserById(roomStart, uid)?.nickName)
            }

            override fun onFailure(throwable: Throwable) {
                ToastUtils.showAppToast(throwable.message)
            }
        })
    }

    override fun setUserNickname(uid: Int, nickName: String?) {
        val user = RoomStateUtils.findUserById(roomStart, uid) ?: return
        user.nickName = nickName
        refreshSeats()
    }

    override fun refreshRoomInfo() {
        val roomId = getRoomId()
        if (roomId < 1) return
        RoomRequests.getRoomInfo(roomId, object : ApiCallback<RoomInfoEntity> {
            override fun onSuccess(code: Int, message: String, data: RoomInfoEntity?) {
                if (data != null && data.rmId == getRoomId()) updateRoomInfo(data)
            }

            override fun onFailure(throwable: Throwable) {
            }
        })
    }

    override fun updateRoomInfo(roomInfo: RoomInfoEntity) {
        val start = roomStart ?: return
        // The info already shown (the owner's private-room layout hands it back while it is built).
        if (start.roomInfo === roomInfo) return
        start.roomInfo = roomInfo
        viewHolder?.refreshRoomViews()
        refreshSeats()
        viewHolder?.updateRoomOptions()
        rtcManager?.enableLocalVideo()
        rtcManager?.updateVideoState()
        AppEventBus.getDefault().post(RoomStartInfoEvent(start))
    }

    override fun reloadRoom(updateRoomInfo: Boolean) {
        if (updateRoomInfo) refreshRoomInfo() else viewHolder?.refreshRoomViews()
    }

    override fun refreshMenu() {
        viewHolder?.updateRoomOptions()
    }

    override fun updateInvisible(invisible: Int) {
        viewHolder?.updateUserOptionLayout(invisible)
    }

    override fun setInvisible(invisible: Int) {
        contentLayout.binding.flBottomLayout.visibility = invisible
    }

    override fun updateChatTipTextView(enable: Boolean) {
        viewHolder?.updateChatTipText(enable)
    }

    override fun clearMessages() {
        viewHolder?.resetMessageList()
    }

    override fun updateItems(items: Items) {
        val adapter = viewHolder?.getAdapter() ?: return
        (adapter.items as Items).apply { clear(); addAll(items) }
        adapter.notifyDataSetChanged()
    }

    override fun handleEvent(entity: Any?) {
        viewHolder?.addMessage(entity)
    }

    /** The owner agreed to my application and seated me: the room is read again; others are listed. */
    override fun showMessage(messageEntity: RoomMessageEntity?) {
        if (messageEntity?.isMyApplyAcceptMessage == true) refreshRoomInfo() else handleEvent(messageEntity)
    }

    override fun showTipMessage(message: RoomMessageEntity?) = handleEvent(message?.let(::RoomTipMessage))

    override fun showWelcomeMessage(msg: RoomMessageEntity?) = handleEvent(msg)

    override fun handleMessage(message: RoomMessageEntity?, useCache: Boolean) = handleEvent(message)

    override fun onMessageReceived(message: RoomMessageEntity?) {
        if (message != null) messageDispatcher?.onMessageReceived(message)
    }

    /** A gift reached the room: its animation plays and the seats' love values are read again. */
    override fun showMessageBubble(msg: RoomMessageEntity?) {
        val gift = msg?.content?.gift ?: return
        getRoomViewModel().playGiftAnimation(getRoomId(), gift.gId)
        roomPlayer?.updateUserGiftGetLoveValue()
    }

    override fun startLive() {
        roomPlayer?.updateUserGiftGetLoveValue()
    }

    override fun showGiftAnimation(users: List<RoomUserEntity>?, giftItem: GiftItemEntity?, count: Int) {
        if (giftItem != null) getRoomViewModel().playGiftAnimation(getRoomId(), giftItem.getgId())
        roomPlayer?.updateUserGiftGetLoveValue()
    }

    override fun showLoveEffect(showLoveUser: UserInfoEntity?, toUser: UserInfoEntity?, showLoveText: String?, showCount: Int) {
        roomPlayer?.updateUserGiftGetLoveValue()
    }

    /** The app went to the background: nothing of the room plays on. */
    override fun hideGiftAnimation() {
        getRoomViewModel().giftItemEvent.value = null
    }

    /** Back in the foreground: the local camera and mic return if this user broadcasts. */
    override fun closeRoom() {
        rtcManager?.restartVideoIfNeeded()
    }

    /** Leaves the room for good (the owner ends it) and closes the room screen. */
    override fun onRoomClosed() {
        val roomId = getRoomId()
        val done = object : ApiCallback<Any> {
            override fun onSuccess(code: Int, message: String, data: Any?) {
            }

            override fun onFailure(throwable: Throwable) {
            }
        }
        if (isRoomCreator()) RoomRequests.stopRoom(roomId, done) else RoomRequests.quitRoom(roomId, done)
        release()
        activity?.finish()
    }

    override fun resetRoom() {
        release()
        enterRoom()
    }

    override fun clearCache() {
        mutedUids.clear()
        candyRecords = null
    }

    override fun showUserInfoDialog(userInfo: UserInfoEntity) {
        RoomHelper.showUserInfoDialog(context, this, userInfo)
    }

    override fun showUserMenu(userInfo: UserInfoEntity) = showUserInfoDialog(userInfo)

    override fun showUserProfile(infoEntity: UserInfoEntity?) {
        if (infoEntity != null) showUserInfoDialog(infoEntity)
    }

    override fun showRoseList(userInfo: UserInfoEntity) {
        val ctx = context ?: return
        BlindDateUserRoseRankDialog(ctx, userInfo, this).show()
    }

    override fun showCommentDialog(userInfo: UserInfoEntity?) {
        dialogManager?.showRoomInputDialog(userInfo)
    }

    override fun mentionUser(userInfo: UserInfoEntity?) = showCommentDialog(userInfo)

    override fun sendGift(userInfo: UserInfoEntity?, giftId: Long) {
        dialogManager?.showGiftDialog(userInfo, false, giftId)
    }

    override fun sendGiftTo(userInfo: UserInfoEntity?, isAddFriend: Boolean, giftId: Long) {
        dialogManager?.showGiftDialog(userInfo, isAddFriend, giftId)
    }

    override fun followUser(userInfo: UserInfoEntity?) {
        val user = userInfo ?: roomStart?.roomInfo?.posAInfo ?: return
        UserApi.followUser(user.uId.toLong(), object : ApiCallback<com.bramelix.yingsi.core.bo.home.FollowResultDataEntity> {
            override fun onSuccess(code: Int, message: String, data: com.bramelix.yingsi.core.bo.home.FollowResultDataEntity?) {
                ToastUtils.showAppToast("关注成功")
            }

            override fun onFailure(throwable: Throwable) {
                ToastUtils.showAppToast(throwable.message)
            }
        })
    }

    /**
     * The owner taps an empty seat (邀请上麦): waiting applications open first, each with its agree
     * button; with none waiting, the invite dialog opens on its lists of users.
     */
    override fun inviteUser(uid: Int) {
        RoomRequests.getRoomApplyUpList(getRoomId(), object : ApiCallback<RoomApplyUpList> {
            override fun onSuccess(code: Int, message: String, data: RoomApplyUpList?) {
                if (data != null && !data.list.isNullOrEmpty()) {
                    dialogManager?.showRoomRequestDialog()
                } else {
                    BlindDateRoomInviteDialog(context ?: return, this@RoomLiveBaseFragment, 0).show()
                }
            }

            override fun onFailure(throwable: Throwable) {
                ToastUtils.showAppToast(throwable.message)
            }
        })
    }

    /** Anyone else taps an empty seat: they apply for it, the room hears of it and the queue opens. */
    override fun applyUp(itemPos: Int, isAuto: Int) {
        RoomRequests.getRoomApplyList(getRoomId(), itemPos, isAuto, "", object : ApiCallback<RoomApplyInfoEntity> {
            override fun onSuccess(code: Int, message: String, data: RoomApplyInfoEntity?) {
                if (data != null) GiftAndRoomMessages.sendBlindDateApply(getRoomId(), data)
                dialogManager?.showRequestListDialog()
            }

            override fun onFailure(throwable: Throwable) {
                ToastUtils.showAppToast(throwable.message)
            }
        })
    }

    override fun dismissDialogs() {
        dialogManager?.dismissAllDialogs()
    }

    /** Typed text first goes to the debug commands; false sends it as chat. */
    override fun sendChatText(text: String?): Boolean = debugHandler?.handleDebugCommand(text) == true

    override fun sendAtMessage(atUser: UserInfoEntity?, text: String?) {
        GiftAndRoomMessages.sendChatWithAt(getRoomId(), getUserAngleData(), atUser, text)
    }

    /** A wedding-candy key to grab: the candy list opens. */
    override fun trackEvent(key: String?) {
        loadCandyRecords()
        dialogManager?.showCandyListDialog()
    }

    override fun updateSpeakers(speakers: List<AudioVolumeInfo>) {
        for (speaker in speakers) {
            val uid = if (speaker.isLocal) selfUid else speaker.uid
            roomPlayer?.setUserSpeak(uid, speaker.volume > SPEAKING_VOLUME)
        }
    }

    /** Leaves the room's channels; the page can enter again when shown. */
    override fun release() {
        // The chat channel is left once the leave message has gone out (or failed).
        val sender = rtmSender
        rtmSender = null
        if (joined && sender != null) {
            GiftAndRoomMessages.sendUserLeave(sender, getRoomId(), object : RoomRtmMessageSender.SendCallback {
                override fun onSendResult(isSendSuccess: Boolean): Boolean {
                    sender.leaveChannel()
                    return true
                }
            })
        } else {
            sender?.leaveChannel()
        }
        joined = false
        rtcManager?.stopRtc()
        rtcManager?.release()
        rtcManager = null
        if (MusicPlayerManager.player != null) MusicPlayerManager.release()
        if (RoomManager.getInstance().roomHolder === this) RoomManager.getInstance().roomHolder = null
        roomPlayer = null
    }

    // ---- events (listed in EventBusIndex) ----

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomAtUserEvent) = mentionUser(event.userInfo)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SendCandyEvent) = loadCandyRecords()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomFullGiftEvent) {
        if (event.entity?.rmId?.toLong() == getRoomId()) refreshRoomInfo()
    }

    /** Server-wide notices play on the home screen's notice bar; a room page shows none. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGlobalNoticeEvent(event: GlobalNoticeEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GiveGiftRewardEvent) = startLive()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LetterUnreadCountChangeEvent) {
        viewHolder?.refreshMessageRedPoint()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BlindDateCardUpdateEvent) {
        if (event.rmId == getRoomId()) roomStart?.useKeyData = event.card
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomRequestNumChangeEvent) = refreshMenu()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomChatEnableEvent) = unmuteUser(event.uid)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomChatDisableEvent) = muteUser(event.uid)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CreateGroupEvent) = refreshRoomInfo()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JoinGroupEvent) {
        getRoomViewModel().joinGroup(getRoomId(), event.groupInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: QuitGroupEvent) = refreshRoomInfo()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowLoveEvent) = startLive()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomKickOutEvent) = notifyUserLeft(event.uid)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomVoiceSetEvent(event: RoomVoiceSetEvent) {
        if (event.uid == selfUid) rtcManager?.updateVideoState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomDownUserEvent(event: RoomDownUserEvent) = refreshRoomInfo()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomUserStatusChangeEvent(event: RoomUserStatusChangeEvent) {
        val start = event.roomStart ?: return
        if (start.roomInfo?.rmId == getRoomId()) start.roomInfo?.let { updateRoomInfo(it) }
    }

    /** Our own chat message went out: it shows in the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomSendRmtMessageEvent) {
        if (event.message?.rmId == getRoomId() && RoomMessageSigner.checkVersionCompatible(event.message))
            messageDispatcher?.handleRoomMessage(event.message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomSendRmtMessageFailEvent) {
        ToastUtils.showAppToast("消息发送失败")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RtmPeerMessageRecvEvent) {
        val message = event.message ?: return
        if (message.rmId == getRoomId()) messageDispatcher?.onMessageReceived(message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomRtmErrorEvent) {
        Logger3.debug("room rtm: %s", event.errorText)
    }

    /** Connection back: rejoin the chat channel if it dropped. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent(event: NetworkChangeEvent) {
        if (event.isNetworkAvailable && joined) rtmSender?.rejoinChannel()
    }

    companion object {
        /** Above this linear volume a seated user counts as speaking. */
        private const val SPEAKING_VOLUME = 10
    }
}
