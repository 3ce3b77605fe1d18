/*
 * Manages one room's real-time messaging channel. It joins the channel, logging in first when
 * needed, sends signed room messages and heartbeats, validates incoming messages, and retries
 * after failures. Sends and heartbeats run on a shared background executor, while a main-looper
 * handler schedules the heartbeat every five seconds and join retries every three seconds. The
 * joined, joining and loggingIn flags and the stored room info decide whether a join connects
 * anew, leaves the old channel first or returns early. A successful join resends messages that
 * failed earlier, and incoming text must pass uid, signature and replay checks before it reaches
 * the message listener.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.bramelix.yingsi.App
import com.bramelix.yingsi.core.bo.RoomRtmInfoEntity
import com.bramelix.yingsi.core.bo.room.RoomMessageEntity
import com.bramelix.yingsi.core.events.room.RoomRtmErrorEvent
import com.bramelix.yingsi.core.events.room.RoomSendRmtMessageEvent
import com.bramelix.yingsi.core.events.room.RoomSendRmtMessageFailEvent
import com.bramelix.yingsi.manager.RtmLoginManager
import com.google.common.util.concurrent.ThreadFactoryBuilder
import com.google.gson.Gson
import com.ixriza.xgq.features.room.manager.RoomManager
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Instances come only from createSender; the room controller passed in is held until leaveChannel
 * clears it.
 */
@Suppress("ConstantConditionIf", "SameParameterValue")
class RoomRtmMessageSender private constructor(
        roomStatus: RoomController?
) {
    // 重试发送消息次数用于恢复连接
    private var failCount = 0

    /**
     * 房间状态
     */
    private var roomStatus: RoomController?

    /**
     * 登录状态
     */
    private var loggingIn = false

    /**
     * 加入消息频道
     */
    private var joined = false

    /**
     * 正在加入消息频道
     */
    private var joining = false

    /**
     * 房间分类
     */
    private var roomCategory = 0

    /**
     * 加入消息频道监听回调
     */
    private var joinListener: JoinListener? = null

    /**
     * 房间信息
     */
    private var rtmInfo: RoomRtmInfoEntity? = null

    /**
     * 发送消息API
     */
    private var messageSender: MessageSender? = null

    /**
     * 消息监听器
     */
    private var messageListener: MessageListener? = null

    /**
     * 待发送成功的消息
     */
    private val pendingMessages: MutableList<RoomMessageEntity> = mutableListOf()
    /**
     * A main-looper handler that carries both the delayed retry runnable and heartbeat message
     * 101; when handling messages it reaches this sender only through a weak reference.
     */
    private val heartbeatHandler = MainHandler(this)

    // 有网络时立即重连，否则延迟后再试
    private val retryRunnable = Runnable {
        // While the network is down, the retry keeps rescheduling itself three seconds out, and it
        // rejoins once the network is available.
        if (NetworkUtils.isNetworkAvailable(App.getContext())) {
            rejoinChannel()
        } else {
            scheduleJoinRetry()
        }
    }

    /**
     * 获取房间信息
     */
    private fun getRtmInfo(): RoomRtmInfoEntity? {
        // This getter posts an error event each time the info is missing, so every null check that
        // goes through it also reports.
        if (rtmInfo == null) eventBus.post(RoomRtmErrorEvent(errorText = "mRoomRtmInfo: RoomRtmInfoEntity 为空"))
        return rtmInfo
    }

    private fun getRtmChannel(): MessageSender? {
        if (messageSender == null) eventBus.post(RoomRtmErrorEvent(errorText = "mRtmChannel: IRtmRoom 为空"))
        return messageSender
    }

    /**
     * 是否存在房间配置
     */
    fun hasRoomRtmInfo() = getRtmInfo() != null

    /**
     * 加入消息频道
     */
    @Synchronized
    fun joinChannel(roomCategory: Int, roomInfo: RoomRtmInfoEntity?, joinListener: JoinListener?) {
        Logger3.debug("joinChannel")
        // An explicit room info wins; otherwise the room manager's current start data supplies it,
        // and with neither the join is abandoned after posting an error.
        val info = roomInfo ?: RoomManager.getInstance().roomStart?.rtmInfo
        if (info == null) {
            eventBus.post(RoomRtmErrorEvent(errorText = "无法创建消息, rtm 配置为空"))
            return
        }
        this.joinListener = joinListener
        val mRtmLoginManager = RtmLoginManager.manager
        val isRtmReady = mRtmLoginManager.isRtmReady
        // Only one login runs at a time. A second call while loggingIn is still true skips the
        // login and goes straight to joinChannelLocked, whose readiness check then fails and
        // reports onJoinFailed.
        if (!isRtmReady && !loggingIn) {
            loggingIn = true
            Logger3.debug("joinChannel 未登录RTM")
            mRtmLoginManager.loadRtmInfoAndLogin(object : RtmLoginManager.LoginCallback {
                override fun onSuccess() {
                    joinChannelLocked(roomCategory, info, joinListener)
                    loggingIn = false
                }

                override fun onError(e: Throwable) {
                    (joinListener)?.onJoinFailed()
                    // On login failure all three flags are cleared, so the next joinChannel starts
                    // a fresh login.
                    loggingIn = false
                    joined = false
                    joining = false
                }

            })
        } else {
            Logger3.debug("joinChannel 已登录RTM")
            joinChannelLocked(
                    roomCategory,
                    info,
                    joinListener)
        }
    }


    /**
     * Requires both stored room info and a join listener. It clears the join flags so
     * joinChannelLocked will not return early, then rejoins with the stored category, info and
     * listener.
     */
    fun rejoinChannel() {
        if (getRtmInfo() == null || joinListener == null) {
            eventBus.post(RoomRtmErrorEvent(2, "RTM info error or channel null"))
            return
        }
        joining = false
        joined = false
        // After more than five consecutive failures (for example six failed sends in a row),
        // release() runs before rejoining, unless a login is in progress.
        if (failCount > 5 && !loggingIn) {
            release()
        }
        // Removing a queued retry first keeps it from starting a second join later.
        heartbeatHandler.removeCallbacks(retryRunnable)
        eventBus.post(RoomRtmErrorEvent(2, "正在执行重新连接..."))
        val rtmInfo = getRtmInfo()
        val joinListener = joinListener
        joinChannel(roomCategory, rtmInfo, joinListener)
    }

    private fun scheduleJoinRetry() {
        Logger3.debug("retryJoinChannelDelay")
        // Replaces any queued retry, so repeated failures keep a single retry pending, three
        // seconds out.
        heartbeatHandler.removeCallbacks(retryRunnable)
        heartbeatHandler.postDelayed(retryRunnable, 3000)
    }

    private fun scheduleHeartbeat() {
        // Keeps at most one heartbeat message queued; doSendHeartbeat schedules the next one after
        // each send.
        heartbeatHandler.removeMessages(101)
        heartbeatHandler.sendEmptyMessageDelayed(101, 5000L)
    }

    /**
     * 发送频道消息
     */
    @JvmOverloads
    fun sendMessage(msg: RoomMessageEntity, callback: SendCallback? = null) {
        // The channel is captured on the calling thread before the task is queued, so a channel
        // swapped in later does not affect this send.
        val channel = getRtmChannel()
        executeTask(Runnable {
            doSendChannelMessage(channel, msg, callback)
        })
    }

    /**
     * 离开消息频道
     */
    fun leaveChannel() {
        // The flags and all queued handler work are cleared unconditionally. The channel is torn
        // down only when both a channel and a room controller exist, and roomStatus becomes null
        // afterwards.
        joining = false
        joined = false
        heartbeatHandler.removeCallbacksAndMessages(null)
        if (getRtmChannel() != null && roomStatus != null) {
            Logger3.debug("leaveChannel")
            val channel = getRtmChannel()
            channel?.disconnect()
            channel?.release()
            setMessageListener(null)
            messageSender = null
            roomStatus = null
        }
    }

    /**
     * 释放处理
     */
    fun release() {}

    /**
     * 重置连接状态并清空房间配置、监听器和待发送消息
     */
    fun reset() {
        joined = false
        joining = false
        heartbeatHandler.removeCallbacksAndMessages(null)
        // With no stored room info, the listeners and the pending list are left as they are.
        if (getRtmInfo() == null) return
        setRoomRtmInfo(null)
        joinListener = null
        messageListener = null
        pendingMessages.clear()
    }


    /**
     * 发送心跳
     */
    fun sendHeartbeat() {
        // A heartbeat needs stored room info and an available network. When either is missing
        // nothing is sent, and because only doSendHeartbeat reschedules, the heartbeat chain
        // stops.
        if (getRtmInfo() != null) {
            Logger3.debug("发送RTM心跳消息")
            if (NetworkUtils.isNetworkAvailable(App.getContext())) {
                executeTask(Runnable {
                    doSendHeartbeat(getRtmChannel())
                })
            }
        }
    }

    class MainHandler(roomMessageSender: RoomRtmMessageSender) :
            Handler(Looper.getMainLooper()) {
        private val senderRef: WeakReference<RoomRtmMessageSender> = WeakReference(roomMessageSender)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // If the sender has already been collected, the heartbeat is dropped without
                // notice.
                101 -> senderRef.get()?.sendHeartbeat()
            }
        }

    }

    /**
     * 设置房间信息
     */
    fun setRoomRtmInfo(roomInfo: RoomRtmInfoEntity?) {
        // Passing null posts an error event before the field is cleared; reset goes through this
        // path.
        roomInfo ?: eventBus.post(RoomRtmErrorEvent(errorText = "mRoomRtmInfo: RoomRtmInfoEntity 置空"))
        this.rtmInfo = roomInfo
    }

    fun setMessageListener(listener: MessageListener?) {
        messageListener = listener
    }

    /**
     * 是否是同一个频道
     */
    private fun isSameChannel(roomCategory: Int, roomInfo: RoomRtmInfoEntity?): Boolean {
        // Matches when the category is equal and the info equals the stored one under the entity's
        // equals; a null argument matches a null stored info.
        return this.roomCategory == roomCategory && roomInfo == getRtmInfo()
    }

    /**
     * Besides reporting failure to the listener, this queues a join retry, so a failed channel
     * creation or a system message keeps retrying every three seconds.
     */
    private fun notifyJoinListener(joinListener: JoinListener?) {
        joining = false
        joinListener?.onJoinFailed()
        scheduleJoinRetry()
    }

    /**
     * Until the RTM client exists, no message counts as a duplicate.
     */
    private fun isDuplicateMessage(message: RoomMessageEntity): Boolean {
        // Replay checks run only when the engine reports message checking as enabled; otherwise
        // every message passes.
        if (RtmEngine.isMessageCheckEnabled()) {
            return RoomMessageSigner.isReplayedSign(message)
        }
        return false
    }

    private fun isIdFiltered(id: Int): Boolean {
        // The same gate applies to send sequence ids, which are used to ignore a repeated success
        // callback.
        if (RtmEngine.isMessageCheckEnabled()) {
            return RoomMessageSigner.isReplayedId(id)
        }
        return false
    }

    @Synchronized
    private fun joinChannelLocked(roomCategory: Int, roomInfo: RoomRtmInfoEntity?, joinListener: JoinListener?) {
        try {
            // There are three outcomes. A different channel while joined leaves the old one first.
            // The same channel while joined or joining only posts status. Otherwise the state
            // moves to joining and a new channel is built.
            val isSameChannel = isSameChannel(roomCategory, roomInfo)
            // leaveChannel nulls roomStatus, so the let block restores the captured controller
            // right after.
            if (isSameChannel.not() && joined) roomStatus.let { leaveChannel(); roomStatus = it }
            if (isSameChannel && (joined || joining)) {
                if (joining) eventBus.post(RoomRtmErrorEvent(2, "连接中..."))
                if (joined) eventBus.post(RoomRtmErrorEvent(4, "已连接..."))
                return
            }
            // Flags, category and room info are stored before the login check, so a failed check
            // still leaves them for rejoinChannel.
            joining = true
            joined = false
            this.roomCategory = roomCategory
            setRoomRtmInfo(roomInfo)
            val mRtmLoginManager = RtmLoginManager.manager
            if (mRtmLoginManager.rtmClient == null || mRtmLoginManager.isRtmReady.not()) {
                joinListener?.onJoinFailed()
                joining = false
                return
            }
            // roomInfo is non-null here because joinChannel, the only caller, rejects a null info
            // first.
            Logger3.debug("doJoinChannel: %s", roomInfo!!.channelName)
            // Only categories 1 and 2 are accepted, each mapping to the same number. Any other
            // value, for example 3, throws IllegalStateException, which the catch turns into a
            // join failure and a retry.
            val roomType: Int = when (roomCategory) {
                1 -> {
                    1
                }
                2 -> {
                    2
                }
                else -> throw IllegalStateException("不合法的房间频道类型=$roomCategory")
            }
            // The join listener is wrapped in ChannelListener, which keeps only a weak reference
            // to it.
            val config = RtmChannelConfig(
                    roomType,
                    roomInfo.uIdStr,
                    roomInfo.appId,
                    roomInfo.channelName,
                    roomInfo.channelKey,
                    ChannelListener(joinListener))
            // The previous channel is disconnected and released before the new one replaces it.
            // joined stays false here; only ChannelListener.onClose sets it to true.
            val oldChannel = getRtmChannel()
            oldChannel?.disconnect()
            oldChannel?.release()
            messageSender = RtmEngine.createChannel(config)
            if (messageSender != null) {
                messageSender?.connect()
            } else {
                joinListener?.onJoinFailed()
                joining = false
            }
        } catch (e: RuntimeException) {
            Logger3.debug("Fails to create channel. Maybe the channel ID is invalid, or already in use. See the API reference for more information.")
            notifyJoinListener(joinListener)
        }
    }

    /**
     * Drops empty text and the "ping" heartbeat, then parses JSON. Delivery also needs a listener,
     * a matching sender uid for versioned messages, a valid signature and no replay. Every
     * failure, parse errors included, ends in the catch and is logged, never rethrown.
     */
    private fun handleRtmMessage(uid: String, msg: String?) {
        try {
            if (TextUtils.isEmpty(msg)) return
            if (TextUtils.equals("ping", msg)) {
                Logger3.debug("收到心跳")
                return
            }
            Logger3.debug("rtm channel msg: %s", msg)
            val message = gson.fromJson(msg, RoomMessageEntity::class.java) ?: throw RuntimeException("json 解析RoomMessageEntity异常")
            if (messageListener == null) {
                Logger3.error("error OnChannelMessageListener")
                return
            }
            // For example, a message with version 1 whose uid differs from the channel sender is
            // dropped; version 0 skips this check.
            if (message.version > 0 && !TextUtils.equals(uid, message.getuId().toString())) return
            val hasPass = RoomMessageSigner.isValidMessage(msg!!, message)
            if (!hasPass) throw RuntimeException("非法消息")
            // 判断是否为重复消息
            if (isDuplicateMessage(message)) {
                Logger3.warn("重复rtm消息：$msg")
                return
            }
            messageListener?.onMessage(message)
        } catch (e: Throwable) {
            Logger3.exceptionFormat(e, "uid = %s, errorMsg = %s", uid, msg)
        }
    }

    /**
     * Runs on the executor. With no channel, the callback is asked first; if it returns true,
     * nothing else happens. Otherwise, while the room is still running, a new join is attempted
     * with the stored info.
     */
    private fun doSendChannelMessage(rtmChannel: MessageSender?, message: RoomMessageEntity?, callback: SendCallback?) {
        Logger3.debug("doSendChannelMessage thread: %s", Thread.currentThread().name)
        if (rtmChannel != null) {
            doSendRtmTextMessage(rtmChannel, message, null, callback)
        } else {
            if (callback?.onSendResult(isSendSuccess = false) == true) {
                return
            }
            // With no controller or no start info, the room counts as ended and no rejoin is
            // attempted.
            val isFinish = roomStatus?.roomStartInfo?.let { RoomStateUtils.isRoomEnded(it) } ?: true
            if (isFinish) {
                Logger3.debug("相亲房间已结束")
                return
            }
            Logger3.debug("mRtmChannel is null: %s", getRtmInfo())
            val roomRtmInfo = getRtmInfo()
            eventBus.post(RoomRtmErrorEvent(1, "当前是否在房间：${roomRtmInfo != null}"))
            joinChannel(roomCategory, roomRtmInfo, joinListener)
        }
    }

    private fun doSendHeartbeat(rtmChannel: MessageSender?) {
        // The next heartbeat is scheduled even when this one fails, since doSendRtmTextMessage
        // catches everything.
        doSendRtmTextMessage(rtmChannel, null, "ping", null)
        scheduleHeartbeat()
    }

    private fun doSendRtmTextMessage(rtmChannel: MessageSender?, rtmRoomMessage: RoomMessageEntity?, rtmTextMessage: String?, callback: SendCallback?) {
        Logger3.debug("doSendRtmTextMessage: %s", rtmTextMessage)
        try {
            val isFinish = roomStatus?.roomStartInfo?.let { RoomStateUtils.isRoomEnded(it) } ?: true
            if (isFinish) {
                // In an ended room only user-leave messages still go out. Heartbeats carry no
                // message, so the null comparison is false and they pass as well.
                if (rtmRoomMessage?.isUserLeaveMessage == false) {
                    Logger3.debug("相亲房间已结束")
                    callback?.onSendResult(isSendSuccess = false)
                    return
                }
            }
            val mRtmLoginManager = RtmLoginManager.manager
            val rtmClient = mRtmLoginManager.rtmClient
            if (rtmChannel != null && rtmClient != null) {
                // Explicit text, such as the heartbeat's "ping", is sent as is. Otherwise the room
                // message is signed, and with neither the text falls back to "ping".
                val tRtmText = if (rtmTextMessage.isNullOrEmpty())
                    rtmRoomMessage?.let { RoomMessageSigner.signMessage(it) } ?: "ping"
                else rtmTextMessage
                // Each send takes a fresh sequence number, which onSuccess checks to ignore a
                // repeated success callback.
                val sequenceId = RoomMessageSigner.nextSequence()
                val rtmMsg = rtmClient.createMessage(sequenceId, "", tRtmText)
                rtmChannel.sendMessage(
                        rtmMsg,
                        object : ResultCallback5<Int> {
                            override fun onSuccess(ignored: Int?) {
                                Logger3.debug("send message success: %s", tRtmText)
                                // 消息发送成功就认为连接是好的，重置为 0
                                failCount = 0
                                if (isIdFiltered(sequenceId)) {
                                    Logger3.warn("重复发送成功的 rtm channel 消息回调：${rtmMsg.toString()}")
                                    return
                                } else {
                                    // A callback that returns true stops here, so the send event
                                    // and the JSON submission are skipped.
                                    if (callback?.onSendResult(isSendSuccess = true) == true) return
                                }
                                rtmRoomMessage?.let {
                                    eventBus.post(RoomSendRmtMessageEvent(it))
                                    RoomRequests.submitRoomJson(rtmMsg.text)
                                }
                            }

                            override fun onError(errorCode: Int, errorMsg: String?) {
                                if (callback?.onSendResult(isSendSuccess = false) == true) return
                                Logger3.debug("send message fail: %s", errorMsg)
                                // Each failure counts toward the more-than-five threshold in
                                // rejoinChannel.
                                failCount++
                                rtmRoomMessage?.let {
                                    eventBus.post(RoomSendRmtMessageFailEvent(it))
                                    // 有房间配置时加入待发送消息列表，加入频道成功后重发
                                    if (getRtmInfo() != null) pendingMessages.add(it)
                                }
                                eventBus.post(RoomRtmErrorEvent(3, errorMsg.toString()))
                                // Error code 5 queues no retry; any other code schedules a rejoin.
                                if (errorCode != 5) scheduleJoinRetry()
                            }
                        })
            } else {
                // When the callback does not claim the result, this counts as a failure. A retry
                // is queued only with stored room info and a join listener, which rejoinChannel
                // also requires.
                if (callback?.onSendResult(isSendSuccess = false) == true) return
                // 如果没有频道，尝试重新链接
                failCount++
                eventBus.post(RoomRtmErrorEvent(3, "channel or rtm client null"))
                if (getRtmInfo() != null && joinListener != null) scheduleJoinRetry()
            }
        } catch (e: Throwable) {
            // Any exception, including one from signing or the callback, is logged, reported with
            // the message's event name, and passed to the callback as a failure.
            Logger3.exception(e)
            val rEvent = rtmRoomMessage?.event ?: ""
            val errorMessage = "发送rtm消息失败:${rEvent}"
            UmengAnalytics.reportThrowable(Exception(errorMessage, e))
            callback?.onSendResult(isSendSuccess = false)
        }
    }

    /**
     * Routes channel events: onSendMessage forwards incoming text to handleRtmMessage,
     * onSystemMessage counts as a join failure, and onClose counts as a successful join.
     */
    inner class ChannelListener(joinListener: JoinListener?) : ChatEventListener {
        private val joinRef: WeakReference<JoinListener>?

        override fun onSendMessage(uId: String, msg: String) {
            handleRtmMessage(uId, msg)
        }

        override fun onUserJoin(uId: String) {}

        override fun onSystemMessage(msg: String) {
            Logger3.debug("join channel failure! error = %s", msg)
            // notifyJoinListener also queues a join retry.
            notifyJoinListener(joinRef?.get())
            joined = false
            joining = false
        }

        override fun onUserLeave(uId: String) {}

        override fun onClose() {
            heartbeatHandler.removeCallbacks(retryRunnable)
            joined = true
            joining = false
            Logger3.debug("Successfully joins the channel!")
            joinRef?.get()?.onJoined()
            if (pendingMessages.size > 0) {
                // The pending list is copied and cleared before resending, so messages that fail
                // again land in the emptied list rather than in the loop's copy.
                val copyPendingMessage: MutableList<RoomMessageEntity> = ArrayList(pendingMessages)
                pendingMessages.clear()
                for (msg in copyPendingMessage) {
                    sendMessage(msg)
                }
            }
            eventBus.post(RoomRtmErrorEvent(4, "已连接..."))
            scheduleHeartbeat()
        }

        init {
            joinRef = if (joinListener != null) WeakReference(joinListener) else null
        }
    }

    /**
     * Returning true claims the result, and the sender then skips its own failure handling or
     * success events for that send.
     */
    interface SendCallback {
        fun onSendResult(isSendSuccess: Boolean): Boolean
    }

    /**
     * 加入频道监听
     */
    interface JoinListener {
        /**
         * 加入房间成功
         */
        fun onJoined()

        /**
         * 加入房间失败
         */
        fun onJoinFailed()
    }

    fun interface MessageListener {
        fun onMessage(roomRtmMessage: RoomMessageEntity?)
    }

    companion object {
        @JvmStatic
        fun getInstance(): RoomRtmMessageSender? {
            // Returns the sender stored on the room holder's roomMicManager, or null when there is
            // no current room holder.
            val roomInfo = RoomManager.getInstance().roomHolder
            return roomInfo?.roomMicManager
        }

        private val gson = Gson()
        private val eventBus = EventBus.getDefault()

        private fun executeTask(runnable: Runnable) {
            senderExecutor.execute(runnable)
        }

        /**
         * Uses one core thread, an unbounded maximum and a SynchronousQueue. Each task starts at
         * once on an idle or new thread, so sends may run concurrently in no set order, and extra
         * idle threads end after 60 seconds.
         */
        private val senderExecutor = ThreadPoolExecutor(
                1, Int.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                SynchronousQueue(), ThreadFactoryBuilder().setNameFormat("RoomRtmMessageSender-Thread-Pool-%d").build())

        fun createSender(roomStatus: RoomController): RoomRtmMessageSender {
            return RoomRtmMessageSender(roomStatus)
        }

    }

    init {
        this.roomStatus = roomStatus
    }
}
