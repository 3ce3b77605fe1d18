/*
 * Routes incoming room messages to a weakly held RoomController and turns them into display items
 * and controller actions. HandlerMessageListener posts each message onto the controller's Handler.
 * onMessageReceived then filters it and lets SpyGameManager claim it first. After that,
 * handleRoomMessage converts list messages into items, and every item goes through dispatchMessage
 * to the controller's handleEvent. Finally onMessageReceived runs per-type controller side effects
 * and posts a RoomMessageEvent on EventBus. Once reset clears the listener and the reference, or
 * the controller is collected, every entry point returns early.
 */
package unnamed

import android.content.Context
import android.os.Handler
import com.bramelix.yingsi.App
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.room.RoomCommentMessage
import com.bramelix.yingsi.core.bo.room.RoomMessageEntity
import com.bramelix.yingsi.core.bo.room.RoomMessagePlatformTipEntity
import com.bramelix.yingsi.core.events.room.RoomMessageEvent
import com.bramelix.yingsi.core.service.AppService
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.xgq.features.debug.DebugUtils
import com.ixriza.xgq.features.game.spy.SpyGameManager
import com.ixriza.xgq.features.room.manager.RoomManager
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import java.util.HashSet
import java.util.Locale

/**
 * The constructor is private, so instances come only from Factory.create; one instance keeps its
 * warnedUids and cachedUid state for as long as it lives.
 */
class RoomMessageDispatcher private constructor(mRoomStatus: RoomController) {
    /**
     * Held weakly so the dispatcher does not keep the controller alive; when get() yields null,
     * each handler below returns without doing anything.
     */
    private val roomStatusRef = WeakReference(mRoomStatus)
    /**
     * Uids that have already been shown the real-name tip in addUserCommentMessage; entries are
     * only ever added, so each uid is warned at most once per dispatcher.
     */
    private val warnedUids = HashSet<Long>()
    /**
     * Read once at construction and read again by selfUid while it stays below 1.
     */
    private var cachedUid = UserInfoSp.getInstance().uid

    /**
     * The setter is private, so outside code can only read this, and within the class only reset
     * changes it, to null.
     */
    var messageListener: RoomRtmMessageSender.MessageListener? =
        HandlerMessageListener()
        private set
    private val selfUid: Long
        get() {
            // Re-reads the stored uid while the cached one is below 1. For example, 0 at
            // construction followed by a stored uid of 1234 makes the next access cache 1234,
            // after which no further read happens.
            if (cachedUid < 1) {
                cachedUid = UserInfoSp.getInstance().uid
            }
            return cachedUid.toLong()
        }

    companion object Factory {
        fun create(roomStatus: RoomController): RoomMessageDispatcher {
            return RoomMessageDispatcher(roomStatus)
        }
    }

    /**
     * 获取房间状态对象
     */
    private val roomStatus: RoomController?
        get() = roomStatusRef.get()

    /**
     * Yields the controller's lastSyncTime, or 0 when the controller is gone; this is the same
     * value onMessageReceived compares rmId against.
     */
    private val currentRoomId: Long
        get() = roomStatus?.lastSyncTime ?: 0L

    /**
     * False when the controller has been released.
     */
    private val isRoomCreator: Boolean
        get() {
            val status = roomStatus
            return status != null && status.isRoomCreator
        }

    /**
     * Delegates to the controller's isRoomCreator for the given uid and is false when no
     * controller is held; permission checks for chat switches and manager changes rely on this.
     */
    private fun isRoomAdmin(uid: Long): Boolean {
        val status = roomStatus
        // The uid is narrowed to Int for isRoomCreator, so values outside the Int range wrap.
        return status != null && status.isRoomCreator(uid.toInt())
    }

    /**
     * Builds a new tip entity from the string resource on every access, using the application
     * context.
     */
    val defaultTip: RoomMessagePlatformTipEntity
        get() = RoomMessagePlatformTipEntity(App.getContext().getString(R.string.room_platform_tip))

    /**
     * 处理收到的房间消息
     */
    fun onMessageReceived(msg: RoomMessageEntity) {
        // The checks run in a fixed order: no controller, locked room, wrong room or foreign
        // message, chat from a user for whom isUserAdmin is true, and then the spy game. Each
        // early return also skips the EventBus post at the end.
        val status = roomStatus ?: return
        // 如果房间已锁定，拒绝所有房间内的消息
        if (status.isRoomLocked) return

        // 不是本房间的消息
        if (msg.rmId != status.lastSyncTime || msg.isNotMyMessage) {
            Logger3.log("不是我的消息")
            return
        }

        // This sender uid is the target of the apply-up, leave, join and room-change actions
        // below.
        val uid = msg.getuId()
        // 被禁言用户的消息
        if (msg.isRoomChatMessage && status.isUserAdmin(uid))
        {
            Logger3.warn("禁言用户消息：$msg")
            return
        }

        // SpyGameManager sees the message before anything else; if it returns true, neither
        // handleRoomMessage nor the EventBus post runs.
        val manager = SpyGameManager
        if (manager.onMessageReceived(msg)) {
            return
        }
        // 根据消息类型，响应消息
        handleRoomMessage(msg)


        // Checked after handleRoomMessage, so a start message has already been converted into
        // items. The game is then started with the message's udrId, the message is passed to the
        // manager a second time, and the method returns before the EventBus post.
        if (RoomGameEventFilter.run { msg.isStart() }) {
            val gameMessage = msg.content
            manager.start(
                status,
                gameMessage.gameSpy.udrId,
                true,
                false
            )
            manager.onMessageReceived(msg)
            return
        }
        // 本地房间消息
        if (msg.isMyApplyAcceptMessage) {
            // Exceptions from showMessage are caught and printed so that the EventBus post below
            // still happens.
            try {
                status.showMessage(msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else if (msg.isApplyUpMessage) {
            // 如果是房主,需要刷新房间数据
            if (isRoomCreator) {
                // The room info is refreshed only when the local user is the creator, but the
                // nickname is updated for everyone.
                status.refreshRoomInfo()
            }
            status.setUserNickname(uid, msg.nickName)
        }
        else if (msg.isUserLeaveMessage) {
            // blockUser(uid, 0) runs before the uid is removed from the room manager's in-room
            // users.
            status.blockUser(uid, 0)
            status.roomManager.removeInUser(uid)
        }
        else if (msg.isUserJoinMessage) {
            status.roomManager.addInUser(uid)
        }
        else if (msg.isRoomChangeMessage) {
            // A room-change message calls kickUser with the sender uid and -1.
            status.kickUser(uid, -1)
        }
        else if (msg.isRoomDownUserMessage) {
            // 用户下麦
            Logger3.log("用户下麦的消息")
            // The mic, kick and chat actions act on content.user.uId rather than the sender uid,
            // and they are skipped when content or its user is null.
            if (msg.content != null && msg.content.user != null) {
                status.onUserOnMic(msg.content.user.uId)
            }
        }
        else if (msg.isRoomKickOutMessage) {
            // 用户被从房间主动踢出
            Logger3.log("踢出房间的消息")
            if (msg.content != null && msg.content.user != null) {
                status.notifyUserLeft(msg.content.user.uId)
            }
        }
        else if (msg.isRoomChatDisableMessage) {
            if (msg.content != null && msg.content.user != null) {
                status.muteUser(msg.content.user.uId)
            }
        }
        else if (msg.isRoomChatEnableMessage) {
            if (msg.content != null && msg.content.user != null) {
                status.notifyUserJoined(msg.content.user.uId)
            }
        }
        else if (msg.isTypeGift || msg.isTypeGiftMulti)
        {
            // The gift item itself was already dispatched by handleRoomMessage; here only the live
            // state and the bubble are triggered.
            status.startLive()
            status.showMessageBubble(msg)
        }
        else if (msg.isInviteJoin) {
            status.showTipMessage(msg)

        }else if (msg.isBeUserGuard) {
            status.showWelcomeMessage(msg)
        }
        else if (msg.isAudioEnable || msg.isAudioDisable)
        {
            // Acts on the local user's uid, narrowed to Int, not on the sender's uid.
            status.kickUser(selfUid.toInt(), -1)
        }
        // Reached by every message that passes the filters and is not a game start, whether or not
        // it matched a branch above.
        EventBus.getDefault().post(RoomMessageEvent.create(msg))
    }

    /**
     * Every display item built in this class passes through here; when the controller is gone, the
     * object is dropped.
     */
    fun dispatchMessage(message: Any) {
        roomStatus?.handleEvent(message)
    }

    /**
     * 根据消息类型处理消息
     */
    fun handleRoomMessage(msg: RoomMessageEntity, doAction: Boolean = true) {
        // Only list messages are handled. Passing doAction = false converts messages into items
        // while skipping controller side effects, and that same flag becomes cacheMode for
        // handleMessage and user-info lookups.
        val status = roomStatus ?: return
        if (msg.isListMessage) {
            val cacheMode = !doAction
            when {
                msg.isTypeEnterRoom -> {
                    status.handleMessage(msg, cacheMode)
                }
                // A single gift dispatches its animation item unless the content disables
                // animation; this does not depend on doAction.
                msg.isTypeGift -> {
                    // 单人送礼
                    Logger3.log("单人送礼")
                    val giftMessage = msg.content
                    if (!giftMessage.isAnimationDisabled) {
                        sendGiftAnimation(msg, false)
                    }
                }
                msg.isTypeGiftMulti -> {
                    // 全麦送礼
                    Logger3.log("全麦送礼")
                    // The multi-gift animation item is dispatched even when doAction is false;
                    // only the showGiftAnimation call below is gated.
                    sendGiftAnimation(msg, true)
                    if (doAction) {
                        // A null content here returns from all of handleRoomMessage, not just from
                        // this branch.
                        val giftMessage = msg.content ?: return
                        val users = giftMessage.users
                        val gift = giftMessage.gift
                        val giftItem = GiftListManager.getInstance().getGiftById(gift.gId)
                        if (giftItem != null) {
                            Logger3.log("是否是大礼物：" + giftItem.isBigAnim)
                            // Gifts marked isBigAnim get no showGiftAnimation call; gifts missing
                            // from the local gift list are only logged.
                            if (!giftItem.isBigAnim) {
                                status.showGiftAnimation(users, giftItem, giftMessage.count)
                            }
                        } else {
                            Logger3.log("全麦送礼： 本地无礼物数据")
                        }
                    }
                }
                msg.isTypeComment -> {
                    val sentUid = msg.getuId()
                    // 管理员||上麦用户
                    val isAdminUser = isRoomAdmin(sentUid.toLong()) || status.isUserOnMic(sentUid)
                    if (isAdminUser) {
                        addUserCommentMessage(msg, cacheMode)
                    } else {
                        // 不是管理员 && 普通用户
                        val messageTag = msg.content
                        // isChatAllowed is read from the controller on each comment, so a later
                        // chat switch affects messages that follow it.
                        val isChatClosed = !RoomController.RoomControllerDefaults.isChatAllowed(status)
                        // 公屏关闭
                        if (isChatClosed &&
                            (messageTag == null || messageTag.type <= 0)
                        ) {
                            // With public chat closed, content that is null or has a type of 0 or
                            // less is shown only if the sender's fetched info has isSys == 1.
                            // Other senders' comments are dropped, and a failed fetch is only
                            // logged. Content with a positive type bypasses this gate.
                            Logger3.log("接收到评论但是公屏关闭：" + msg.text)
                            UserInfoCache2.getInstance().fetchUserInfoWithCallback(
                                sentUid,
                                cacheMode,
                                object : UserInfoCache2.UserInfoCallback {
                                    override fun onSuccess(userInfo: UserInfoEntity) {
                                        // 系统用户不拦截
                                        if (userInfo.getIsSys() == 1) {
                                            addUserCommentMessage(msg, cacheMode)
                                        }
                                    }

                                    override fun onError(e: Throwable) {
                                        Logger3.log("error")
                                    }
                                })
                        } else {
                            // This path covers comments from regular users while chat is open, and
                            // tagged comments while it is closed.
                            addUserCommentMessage(msg, cacheMode)
                        }
                    }

                }
                msg.isGroupCreated -> {
                    dispatchMessage(RoomWelcomeItem(msg))
                }
                msg.isGroupJoin -> {
                    dispatchMessage(RoomJoinMessageItem(msg))
                }
                msg.isBlinddateRefuse -> {
                    handleBlinddateRefuse(msg)
                }
                // This branch matches any message whose isAudioEnable is false, so every else-if
                // inside it depends on that. A message with isAudioEnable set matches no branch of
                // this when.
                !msg.isAudioEnable -> if (msg.isAudioDisable) {
                    val resName: String
                    val content = msg.content
                    val seatId = content.seatIndex
                    val roomInfo = status.roomInfo
                    // The role is null when the controller has no roomInfo, and the label then
                    // falls back to the seat number.
                    val role = if (roomInfo != null) RoomUserMapper.findSeatStatus(roomInfo, seatId) else null
                    // With seatIndex 3, role 1 gives "房主", role 21 gives "贵宾", and a null or any
                    // other role gives "3号". The tip then reads, for example, "3号座位当前已闭麦".
                    resName = if (role == null)
                        seatId.toString() + "号"
                    else if (role == 1)
                        "房主"
                    else if (role == 21)
                        "贵宾"
                    else seatId.toString() + "号"
                    dispatchMessage(
                        RoomMessagePlatformTipEntity(
                            String.format(
                                Locale.getDefault(), "%s座位当前已闭麦", resName
                            )
                        )
                    )
                } else if (msg.isBeCouples) {
                    // 成为情侣
                    dispatchMessage(CoupleMessage(msg))
                    // The couple item is dispatched in both modes, while the controller's gift
                    // display happens only when doAction is true.
                    if (doAction) {
                        status.showGiftMessage(msg)
                    }
                } else if (msg.isFriendApply) {
                    // 好友申请
                    dispatchMessage(RoomMessageHolder(msg))
                } else if (msg.isBeAngel) {
                    // As with couples, the item is always dispatched and showMessage runs only
                    // when doAction is true.
                    dispatchMessage(RoomMessageHolder2(msg))
                    if (doAction) {
                        status.showMessage(msg)
                    }
                } else if (msg.isAllChatEnable) {
                    // 打开公屏
                    handleAllChatSwitch(msg, true, doAction)
                } else if (msg.isAllChatDisable) {
                    // 关闭公屏
                    handleAllChatSwitch(msg, false, doAction)
                } else if (msg.isRoomChatEnableMessage) {
                    // 用户解除禁言
                    handleRoomChatSwitch(msg, true)
                } else if (msg.isRoomChatDisableMessage) {
                    // 用户禁言
                    handleRoomChatSwitch(msg, false)
                } else if (msg.isManagerAdd) {
                    // 添加房间管理员
                    handleManagerChange(msg, true)
                } else if (msg.isManagerRemove) {
                    // 移除房间管理员
                    handleManagerChange(msg, false)
                } else if (msg.isWeddingCandyGive) {
                    // 用户赠送喜糖
                    handleWeddingCandyGive(msg, doAction)
                } else if (msg.isWeddingCandyGet) {
                    // 用户抢到喜糖
                    notifyRosesWon(msg)
                } else if (msg.isTypeShowLove) {
                    // 送小心心
                    if (doAction) {
                        // Show-love messages produce no item at all; in cache mode, that is when
                        // doAction is false, they are ignored.
                        handleShowLove(msg)
                        status.startLive()
                    }
                }
                else if (msg.isRotaryGetPrizes) {
                    // 转盘获奖
                    dispatchMessage(RoomRotaryGetPrizeMessage(msg))
                    // A null context returns from handleRoomMessage after the prize item has
                    // already been dispatched, which skips only the heartbeat start.
                    val context: Context = status.getContext() ?: return
                    // The heartbeat is started with state true for every rotary-prize message that
                    // has a context.
                    AppService.startHeartbeatWithState(context, true)

                }
                else if (msg.isJoinedFansTeam) {
                    // 加入粉丝团
                    dispatchMessage(RoomJoinedFansTeamMessage(msg))
                }
            }
        }
    }

    /**
     * The receiver is taken from content.user. The sender is resolved from local stored info when
     * it is the local user, and otherwise through a cache-allowed fetch.
     */
    private fun handleShowLove(message: RoomMessageEntity) {
        val status = roomStatus ?: return
        val senderUid = message.sender.uId
        val content = message.content
        val receiver = content.user
        val receiverUser = UserInfoEntity()
        receiverUser.uId = receiver.uId
        receiverUser.nickName = receiver.nickName
        val text = content.text
        val count = content.count
        // 自己给别人送
        val isSelf = senderUid.toLong() == selfUid
        if (isSelf) {
            val senderUser = UserInfoSp.getInstance().userInfo
            status.showLoveEffect(senderUser, receiverUser, text, count)
        } else {
            // The effect runs asynchronously once the fetch succeeds; on failure it is only logged
            // and no effect is shown.
            UserInfoCache2.getInstance().fetchUserInfoWithCallback(
                senderUid,
                true,
                object : UserInfoCache2.UserInfoCallback {
                    override fun onSuccess(userInfo: UserInfoEntity) {
                        val senderUser = userInfo
                        status.showLoveEffect(senderUser, receiverUser, text, count)
                    }

                    override fun onError(e: Throwable) {
                        Logger3.log("error")
                    }
                }

            )
        }

    }

    /**
     * Uses the message nickname and content.rosesCount to build a tip; no controller check is made
     * before dispatching.
     */
    private fun notifyRosesWon(message: RoomMessageEntity) {
        val content = String.format(
            "恭喜 %s 抢到了价值%d玫瑰的喜糖",
            message.nickName,
            message.content.rosesCount
        )
        dispatchMessage(RoomMessagePlatformTipEntity(content))
    }

    /**
     * 赠送喜糖
     *
     * @param message 喜糖消息
     * @param doAction 是否执行抢喜糖动作
     */
    private fun handleWeddingCandyGive(message: RoomMessageEntity, doAction: Boolean) {
        Logger3.log("onUserWeddingCandyGive: " + message.getuId() + ", " + selfUid)
        // 获取房间状态对象
        val status = roomStatus ?: return
        // These calls, and the tip below, run even when doAction is false and even for the local
        // user's own candy.
        status.setInChat(false)
        status.clearMessages()
        val candyEntity = message.content.candy
        val content = String.format(
            "传递幸福：幸福感爆满，%s 向本房间撒出了“%s”喜糖礼包！快来抢喜糖吧~",
            message.nickName,
            candyEntity.title
        )
        dispatchMessage(RoomMessagePlatformTipEntity(content))
        val actionUid = message.getuId()
        // 且不是自己
        val isSelfAction = actionUid.toLong() == selfUid
        // The local user's own candy stops after the tip, so trackEvent never runs for the sender.
        if (isSelfAction) {
            return
        }
        // trackEvent receives the candy key only in action mode.
        if (doAction) {
            val key = candyEntity.key
            Logger3.log("key: $key")
            status.trackEvent(key)
        }
    }

    /**
     * The change takes effect only if the sender passes isRoomAdmin. When chat closes, the item
     * list is emptied and defaultTip is dispatched, and only then does the open/closed tip follow.
     */
    private fun handleAllChatSwitch(message: RoomMessageEntity, isOpen: Boolean, doAction: Boolean) {
        // 房主 有权限
        val status = roomStatus ?: return
        val hasPermission = isRoomAdmin(message.getuId().toLong())
        if (!hasPermission) {
            return
        }
        if (!isOpen) {
            status.updateItems(Items())
            dispatchMessage(defaultTip)
        }
        showPublicChatTip(isOpen, doAction)
        if (doAction) {
            val roomInfo = RoomManager.getInstance().roomStart
            if (roomInfo != null) {
                val info = roomInfo.roomInfo
                if (info != null) {
                    // The flag is stored on the shared room start info: closing sets msgStatus 1
                    // and opening sets 0. It is written only when doAction is true.
                    info.msgStatus = if (!isOpen) 1 else 0
                }
            }
        }
    }

    /**
     * Any exception, for example from a null content or user, is caught and printed, so no tip is
     * produced and the caller continues.
     */
    private fun handleManagerChange(message: RoomMessageEntity, isAdd: Boolean) {
        try {
            val hasPermission = isRoomAdmin(message.getuId().toLong())
            if (!hasPermission) {
                return
            }
            val format = if (isAdd)
                "已添加%s为房间管理员"
            else
                "已将%s移除房间管理员队列"
            val formatted = String.format(format, message.content.user.nickName)
            dispatchMessage(RoomMessagePlatformTipEntity(formatted))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The tip text view is updated only when doAction is true, while the tip item is dispatched in
     * both modes.
     */
    fun showPublicChatTip(isOpen: Boolean, doAction: Boolean) {
        val status = roomStatus ?: return
        if (doAction) {
            status.updateChatTipTextView(isOpen)
        }
        val tip = if (isOpen)
            "此房间公屏已开启，所有人均可发言"
        else
            "此房间公屏已关闭，仅房间管理员可发言"
        dispatchMessage(RoomMessagePlatformTipEntity(tip))
    }

    /**
     * Acts only for the room creator and only for messages whose rmId matches currentRoomId.
     */
    fun handleBlinddateRefuse(message: RoomMessageEntity) {
        if (!isRoomCreator) {
            return
        }
        if (message.rmId != currentRoomId) {
            return
        }
        val content = message.content
        val isInvite = content.isInvite
        val nickName = message.nickName
        // The text is chosen by content.isInvite: when true it reports that an invite was refused,
        // and otherwise that an accepted application was refused.
        val text = if (isInvite) {
            String.format("%s拒绝了你发起的上麦邀请", nickName)
        } else {
            String.format("你同意了%s的上麦申请，但Ta拒绝了", nickName)
        }
        dispatchMessage(RoomMessagePlatformTipEntity(text))
    }

    /**
     * The multi flag is copied into toAllMics so the item distinguishes all-mic gifts from single
     * gifts.
     */
    private fun sendGiftAnimation(message: RoomMessageEntity, multi: Boolean) {
        val giftMessage = GiftMessageItem(message)
        giftMessage.toAllMics = multi
        dispatchMessage(giftMessage)
    }

    /**
     * This cannot be undone. After it runs, HandlerMessageListener also stops posting because
     * roomStatus is null, so a fresh instance must come from Factory.create.
     */
    fun reset() {
        messageListener = null
        roomStatusRef.clear()
    }

    /**
     * The actor label is "房主" when the sender passes isRoomAdmin and "管理员" otherwise. The three
     * placeholders take that label, the actor's nickname and the target's nickname, and exceptions
     * are caught and printed.
     */
    private fun handleRoomChatSwitch(message: RoomMessageEntity, isOpen: Boolean) {
        try {
            val isOwner = isRoomAdmin(message.getuId().toLong())
            val actionName = if (isOwner) "房主" else "管理员"
            val suffix = if (isOpen) "%s %s 解除了 %s 的禁言" else "%s %s 已将 %s 禁言"
            val typeName = String.format(suffix, actionName, message.nickName, message.content.user.nickName)
            dispatchMessage(RoomMessagePlatformTipEntity(typeName))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Comments that fail checkVersionCompatible are dropped. The local user's comments use
     * RoomManager's self info and the stored auth flag, while other users' comments wait for an
     * asynchronous fetch that honours useCache.
     */
    private fun addUserCommentMessage(message: RoomMessageEntity, useCache: Boolean) {
        val verified = RoomMessageSigner.checkVersionCompatible(message)
        Logger3.log("addUserCommentMessage: $verified")
        // 不兼容
        if (!verified) {
            return
        }
        val senderUid = message.getuId().toLong()
        if (senderUid == selfUid) {
            val entity =
                RoomManager.getInstance().getSelfUserInfo() ?: return
            handleAchievementMessage(entity, message)
            // The uid is recorded before the tip is dispatched, so a second comment from the same
            // unverified user produces no repeated tip.
            if (!UserInfoSp.getInstance().isAuth() && !warnedUids.contains(senderUid)) {
                warnedUids.add(senderUid)
                dispatchMessage(RoomMessagePlatformTipEntity("您未进行实名认证，实名认证后可解锁更多功能哦～"))
            }
        } else {
            UserInfoCache2.getInstance().fetchUserInfoWithCallback(
                message.getuId(),
                useCache,
                object : UserInfoCache2.UserInfoCallback {
                    override fun onSuccess(userInfo: UserInfoEntity) {
                        handleAchievementMessage(userInfo, message)
                        if (!userInfo.isAuth())
                        {
                            // Keyed by the fetched uid widened to Long, so each unverified sender
                            // gets one warning tip per dispatcher.
                            if (!warnedUids.contains(userInfo.uId.toLong()))
                            {
                                warnedUids.add(userInfo.uId.toLong())
                                val format = "%s未进行实名认证，谨防投资、赌博、借贷诈骗！"
                                val entity =
                                    RoomMessagePlatformTipEntity(
                                        String.format(
                                            format,
                                            userInfo.nickName
                                        )
                                    )
                                dispatchMessage(entity)
                            }
                        }

                    }

                    // On a failed fetch, a plain comment with no user info is shown instead, with
                    // no achievement data and no warning.
                    override fun onError(e: Throwable) {
                        Logger3.log("error addUserCommentMessage: " + e.message)
                        val msg = RoomCommentMessage(null, message.text, message.nickName)
                        dispatchMessage(msg)
                    }
                })
        }
    }

    /**
     * atUser is set from content.user only when content is non-null; otherwise it is left as the
     * constructor set it.
     */
    private fun sendAchievementComment(
        userInfo: UserInfoEntity,
        type: Int,
        achievementUserInfo: UserInfoEntity?,
        message: RoomMessageEntity
    ) {
        val msg = RoomCommentMessage(
            userInfo,
            message.text,
            userInfo.nickName,
            type,
            achievementUserInfo
        )
        val content = message.content
        if (content != null) {
            msg.atUser = content.user
        }
        dispatchMessage(msg)
    }

    /**
     * A type of -1 dispatches with no achievement user. A receiver in the resolved data is used
     * directly; otherwise the uId is looked up in the cache and then fetched. If that fetch fails,
     * only a log is written, so the comment is never dispatched.
     */
    private fun handleAchievementMessage(
        userInfo: UserInfoEntity,
        message: RoomMessageEntity
    ) {
        val faMessage = RoomHelper.resolveAngelGuardFromMessage(
            RoomManager.getInstance().roomStart,
            userInfo,
            message
        )
        val type = faMessage.type
        val receiver = faMessage.user
        val senderUid = faMessage.uId
        if (type == -1) {
            sendAchievementComment(userInfo, type, null, message)
            return
        }
        // 消息中已带用户信息，直接使用
        if (receiver != null) {
            val receiverUser = UserInfoEntity()
            receiverUser.setuId(receiver.uId)
            receiverUser.nickName = receiver.nickName
            sendAchievementComment(userInfo, type, receiverUser, message)
            return
        }
        // 先查缓存
        val fetched = UserInfoCache2.getInstance().getCachedUserInfo(senderUid)
        if (fetched != null) {
            sendAchievementComment(userInfo, type, fetched, message)
        } else {
            // 缓存中没有则请求用户信息
            UserInfoCache2.getInstance()
                .fetchUserInfo(senderUid, object : UserInfoCache2.UserInfoCallback {
                    override fun onSuccess(data: UserInfoEntity) {
                        sendAchievementComment(userInfo, type, data, message)
                    }

                    override fun onError(e: Throwable) {
                        Logger3.log("error: %s", e.message)
                        DebugUtils.log(e.message)
                    }
                })
        }

    }

    /**
     * 在房间的 Handler 上处理收到的消息
     */
    inner class HandlerMessageListener : RoomRtmMessageSender.MessageListener {
        /**
         * Null messages are ignored. Each message is handled later on the Handler from
         * roomGameManager, so onMessageReceived runs on that Handler's thread, and the message is
         * dropped if the controller is already gone.
         */
        override fun onMessage(msg: RoomMessageEntity?) {
            if (msg != null) {
                val handler: Handler = roomStatus?.roomGameManager ?: return
                handler.post { onMessageReceived(msg) }
            }
        }
    }
}
