/*
 * Keeps one shared real-time messaging client logged in and uses it to send and receive room
 * messages between peers. Loading fetches two configurations from UserRepository, type 1 for
 * channel and type 2 for peer, then creates the client through RtmEngine and logs it in. Listener
 * callbacks set the connection flags that isRtmReady reads. Outgoing peer messages run one at a
 * time on an executor; while the client is not ready they wait in a shared pending set and a login
 * starts, and they are resent after a successful login or when the network comes back. Failed
 * loads and logins trigger a reload 3 seconds later through a main-looper handler, and incoming
 * texts are parsed, checked by RoomMessageSigner, then routed by message kind.
 */
package com.bramelix.yingsi.manager

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.bramelix.yingsi.App
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.room.RoomMessageEntity
import com.bramelix.yingsi.core.events.NetworkChangeEvent
import com.bramelix.yingsi.core.events.RtmPeerMessageRecvEvent
import com.bramelix.yingsi.core.service.AppService
import com.google.gson.Gson
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.lib.rtm.client.IRtmClient
import com.ixriza.xgq.data.events.rtm.RtmPeersOnlineStatusEvent
import com.ixriza.xgq.features.room.manager.RoomManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import org.greenrobot.eventbus.Subscribe
import unnamed.AccountApi
import unnamed.AppEventBus
import unnamed.GiftAndRoomMessages
import unnamed.isSuccess
import unnamed.Logger3
import unnamed.NetworkUtils
import unnamed.ResultCallback5
import unnamed.RoomMessageSigner
import unnamed.RoomRequests
import unnamed.RtmEngine
import unnamed.RtmEventListener
import unnamed.RtmConfig
import unnamed.RtmLoginConfig
import unnamed.UserRepository
import unnamed.launchRequest
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

/**
 * The companion's manager property returns one eagerly built instance, and MainHandler reloads
 * through it.
 */
class RtmLoginManager {
    /**
     * Holds the last valid config passed to loginWithConfig; it is the default argument there and
     * the input to createRtmClient.
     */
    @Volatile
    private var config: RtmLoginConfig? = null

    @Volatile
    var rtmClient: IRtmClient? = null
        private set

    /**
     * Becomes true once RtmEngine.createClient returns without throwing, and false when it throws
     * or on logout; createRtmClient reuses the existing client only while this is true.
     */
    @Volatile
    private var clientCreated: Boolean = false

    /**
     * Both enabled flags start true and are reset to true by logout; a load clears both before
     * fetching and sets each from its fetched status.
     */
    @Volatile
    private var channelEnabled: Boolean = true

    @Volatile
    private var peerEnabled: Boolean = true

    /**
     * The listener sets the connected flags on a login notice and clears them on an error for the
     * matching type (1 channel, 2 peer).
     */
    @Volatile
    private var channelConnected: Boolean = false

    @Volatile
    private var peerConnected: Boolean = false
    /**
     * Counts re-logins triggered by send error code 3, capped at 5, and is reset by any successful
     * send.
     */
    private var retryCount = 0

    /**
     * Keeps a second load from starting while one is still active.
     */
    private var loadJob: Job? = null

    private val scope = MainScope()

    private val rtmListener = ClientEventListener()

    private val handler = MainHandler()

    /**
     * The connected flags are not paired with their enabled flags; for example, channelEnabled
     * false, peerEnabled true, channelConnected true and peerConnected false still gives true.
     */
    val isRtmReady: Boolean
        get() = if (rtmClient == null) {
            false
        } else if (!channelEnabled && !peerEnabled) {
            false
        } else {
            channelConnected || peerConnected
        }

    /**
     * 加载最新配置信息并登录
     */
    fun loadRtmInfoAndLogin(callback: LoginCallback? = null) {
        // On both early returns the callback is not invoked.
        if (isRtmReady || !AccountApi.isLogin()) {
            return
        }

        // A call made while a load is running is dropped along with its callback.
        val job = loadJob
        if (job?.isActive == true) {
            return
        }

        Logger3.debug("loadUserRtmInfoAndLogin")
        loadJob = launchRequest(scope, {
            // Clearing both flags before fetching makes isRtmReady false for an existing client
            // until the fetch succeeds; a failed fetch leaves them false.
            channelEnabled = false
            peerEnabled = false
            // Type 1 is fetched before type 2, so a type 1 failure throws before type 2 is
            // requested.
            val channelResult = UserRepository.getUserRtmInfo(1)
            if (!channelResult.isSuccess()) {
                throw HttpRequestException(
                    channelResult.errcode, channelResult.errmsg
                )
            }

            val peerResult = UserRepository.getUserRtmInfo(2)
            if (!peerResult.isSuccess()) {
                throw HttpRequestException(
                    peerResult.errcode, peerResult.errmsg
                )
            }

            var channelOption: RtmConfig? = null
            // Only status 1 enables the type; when rtmInfo is null the option stays null and the
            // flag stays false.
            channelResult.data?.rtmInfo?.let {
                channelEnabled = it.status == 1
                channelOption = RtmConfig().apply {
                    setAppId(it.appId)
                    setChannelKey(it.channelKey)
                    setChannelName(it.channelName)
                    setUidStr(it.uIdStr)
                    setEnabled(channelEnabled)
                }
            }

            var peerOption: RtmConfig? = null
            peerResult.data?.rtmInfo?.let {
                peerEnabled = it.status == 1
                peerOption = RtmConfig().apply {
                    setAppId(it.appId)
                    setChannelKey(it.channelKey)
                    setChannelName(it.channelName)
                    setUidStr(it.uIdStr)
                    setEnabled(peerEnabled)
                }
            }

            // The block returns a locally built HttpResult with errcode 0 that carries both
            // options.
            HttpResult<RtmLoginConfig>().apply {
                data = RtmLoginConfig(channelOption, peerOption)
                errcode = 0
            }
        }, onFail = {
            scheduleRetry()
        }, onSuccess = {
            if (!it.isValid){
                // An invalid combined config schedules a reload instead of logging in, and the
                // caller's callback is not called.
                scheduleRetry()
            }else{
                // The caller's callback ends up wrapped twice, first in LoadLoginCallback and then
                // in RetryLoginCallback.
                loginWithConfigCallback(it, callback)
            }
        })
    }

    private fun loginWithConfigCallback(
        it: RtmLoginConfig?, callback: LoginCallback?
    ) {
        loginWithConfig(it, LoadLoginCallback(callback))
    }

    /**
     * 通过自定义的参数登录
     */
    fun loginWithConfig(
        config: RtmLoginConfig? = this.config, callback: LoginCallback?
    ) {
        // The config defaults to the stored one; a null config returns without calling the
        // callback.
        if (config == null) {
            return
        }

        // 对于无效配置，直接加载最新配置信息和登录
        if (!config.isValid) {
            // This does not loop back at once, because a load that yields an invalid config only
            // schedules a retry.
            loadRtmInfoAndLogin(callback)
            return
        }

        // The config is stored before connecting, so createRtmClient and later re-logins after
        // send error 3 use it.
        this.config = config
        // A null callback becomes noOpCallback; the retry wrapper resends pending messages on
        // success or schedules a reload on error.
        connectAndLogin(
            RetryLoginCallback(callback ?: noOpCallback, this)
        )
    }

    private fun connectAndLogin(callback: LoginCallback) {
        createRtmClient()
        if (clientCreated) {
            loginRtmClient(callback)
        } else {
            // clientCreated is false here only if createRtmClient caught an exception or an
            // earlier logout cleared it.
            callback.onError(Exception("连接RTMClient失败"))
        }
    }

    private fun createRtmClient() {
        try {
            val info = config ?: return
            // A new client is built when none exists or the last creation did not complete.
            if (rtmClient == null || !clientCreated) {
                rtmClient = RtmEngine.createClient(App.getContext(), info, rtmListener)
            }
            clientCreated = true
        } catch (e: Throwable) {
            e.printStackTrace()
            clientCreated = false
        }
    }

    private fun loginRtmClient(callback: LoginCallback?) {
        val client = rtmClient
        if (client != null) {
            if (isRtmReady) {
                // When a type is already connected, success is reported without logging in again.
                callback?.onSuccess()
            } else {
                // ChannelLoginCallback registers this manager on the event bus once login
                // succeeds.
                client.login(ChannelLoginCallback(callback, this))
            }
        } else {
            if (callback != null) {
                callback.onError(Exception("RTM login error: RtmClient null"))
            }
        }
    }

    @Synchronized
    fun logout() {
        // Unregistering first stops network events from triggering resends during teardown.
        eventBus.apply {
            if (isRegistered(this@RtmLoginManager)) {
                unregister(this@RtmLoginManager)
            }
        }

        val client = rtmClient
        if (client != null) {
            // The pending load is cancelled only when a client exists.
            loadJob?.cancel()

            client.logout()
            // Clearing clientCreated before release makes the next createRtmClient build a fresh
            // client.
            clientCreated = false
            client.release()
            rtmClient = null
        }

        // Pending messages survive a logout while the account stays logged in, so they can go out
        // after re-login.
        if (!AccountApi.isLogin()) {
            pendingPeerMessages.clear()
        }

        // Flags return to their initial state, so the next load starts from scratch.
        channelEnabled = true
        channelConnected = false
        peerEnabled = true
        peerConnected = false
        // Clearing both signer caches resets replay detection.
        RoomMessageSigner.apply {
            clearSignCache()
            clearIdCache()
        }
    }

    @Subscribe
    fun onNetworkChangeEvent(event: NetworkChangeEvent) {
        // This event arrives only while registered, from a successful login until logout.
        if (event.isNetworkAvailable) {
            retryPendingMessages()
        }
    }

    /**
     * Peer messages arrive here too; any exception during parsing or routing is caught and logged.
     */
    private fun onChannelMessage(msg: String?) {
        try {
            Logger3.debug("rtm channel msg: %s", msg)
            if (TextUtils.isEmpty(msg)) {
                return
            }

            val entity = gson.fromJson<RoomMessageEntity>(
                msg, RoomMessageEntity::class.java
            ) ?: return

            // The signature check runs before the duplicate check, and each failure drops the
            // message.
            if (!RoomMessageSigner.isValidMessage(
                    msg, entity
                )
            ) {
                Logger3.debug("非法消息")
                return
            } else if (isDuplicateMessage(entity)) {
                Logger3.warn("重复rtm消息：$msg")
                return
            }

            // Refuse and apply-up messages are posted to the event bus, and invite or accept
            // messages start the receive service; every other message reaches only the debug
            // handler.
            if (entity.isBlinddateRefuse || entity.isApplyUpMessage) {
                AppEventBus.getDefault().post(RtmPeerMessageRecvEvent(entity))
            } else if (entity.isInviteJoin || entity.isApplyAcceptMessage) {
                AppService.startRecvService(App.getContext())
            } else {
                handleDebugRequest(entity)
            }
        } catch (e: Throwable) {
            Logger3.debug("msg error")
            Logger3.debug("excetion:" + e.message)
        }
    }

    /**
     * 是否是重复的回调消息。
     */
    private fun isDuplicateMessage(entity: RoomMessageEntity): Boolean {
        // With message checking off in RtmEngine, no message counts as a duplicate.
        if (RtmEngine.isMessageCheckEnabled()) {
            return RoomMessageSigner.isReplayedSign(entity)
        }
        return false
    }

    private fun isPeerOnline(uid: Int): Boolean {
        // Called with a send sequence id, so a repeated success callback for the same id is
        // ignored.
        if (RtmEngine.isMessageCheckEnabled()) {
            return RoomMessageSigner.isReplayedId(uid)
        }
        return false
    }

    private fun handleDebugRequest(entity: RoomMessageEntity) {
        // Only "debug_req" events get a response, addressed to the sender's uid and built from the
        // current room start; a null response is dropped.
        if (TextUtils.equals(entity.event, "debug_req")) {
            val targetUid: Int = entity.getuId()
            val roomStart: RoomStartEntity? =
                RoomManager.getInstance().roomStart
            val response: RoomMessageEntity = GiftAndRoomMessages.buildDebugResponse(
                targetUid, roomStart
            ) ?: return
            sendPeerMessage(response)
        }
    }

    /**
     * 查询在线状态
     */
    fun queryPeerStatus(peerId: String) {
        // An empty id or a null client does nothing; results arrive through the listener's
        // onOnlineStatus.
        if (peerId.isEmpty()) {
            return
        }
        rtmClient?.queryPeersOnlineStatus(setOf(peerId))
    }

    private fun retryPendingMessages() {
        Logger3.debug("retrySendPeerMessage1")
        val pendingMessages = pendingPeerMessages
        if (pendingMessages.isEmpty()) {
            return
        }

        // Copying then clearing means entities re-queued during this pass are not iterated again
        // in it.
        val snapshot = ArrayList(pendingMessages)
        pendingMessages.clear()

        Logger3.debug("retrySendPeerMessage1")
        if (NetworkUtils.isAvailable(App.getContext())) {
            Logger3.debug("retrySendPeerMessage 网络可用")
            for (message in snapshot) {
                sendPeerMessage(message)
            }
        } else {
            Logger3.debug("retrySendPeerMessage 网络不可用")
            // Without network the snapshot is put back to wait for the next network event or
            // login.
            pendingMessages.addAll(snapshot)
        }
    }

    private fun scheduleRetry() {
        // Removing queued what-1 messages collapses repeated requests, so one reload runs 3000 ms
        // after the latest call.
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 3000)
    }

    fun sendPeerMessage(entity: RoomMessageEntity?) {
        // Entities with a null or non-positive targetUId are silently dropped.
        if (entity?.targetUId != null && entity.targetUId > 0) {
            entity.isPeerToPeer = true
            // The single-thread executor keeps sends in order and off the caller's thread.
            executor.execute {
                sendPeerMessageNow(entity)
            }
        }
    }

    private fun sendPeerMessageNow(entity: RoomMessageEntity) {
        // The message is queued here and a login is started; a successful login flushes the queue.
        if (!isRtmReady) {
            // As a set, the queue keeps one copy of entities that are equal.
            pendingPeerMessages.add(entity)
            loadRtmInfoAndLogin()
            return
        }

        val client = rtmClient
        if (client == null) {
            // Unlike the branch above, this path starts a login without queuing the entity.
            loadRtmInfoAndLogin()
            return
        }
        val timestamp = entity.time
        // Example: time = now − 31000 ms gives 31000 > 30000, so the message is discarded; a time
        // of 0 or less skips the check.
        if (timestamp > 0 && System.currentTimeMillis() - timestamp > 30 * 1000) {
            Logger3.warn("超时消息: $entity")
            return
        }

        val targetUId = entity.targetUId
        val signer = RoomMessageSigner
        // The sequence id becomes the message id and later keys the repeat check in onSuccess.
        val seqId = signer.nextSequence()
        val text = signer.signMessage(entity)
        val rtmMessage = client.createMessage(
            seqId, targetUId.toString(), text
        )
        client.sendMessageToPeer(rtmMessage, object : ResultCallback5<Int> {
            override fun onSuccess(result: Int?) {
                retryCount = 0
                Logger3.debug("sendPeerMessage success")
                if (entity.isIgnoreEvent) {
                    return
                } else if (isPeerOnline(seqId)) {
                    Logger3.warn("重复发送成功的 rtm client 消息回调：" + rtmMessage.toString())
                    return
                }
                // The sent text is submitted through RoomRequests unless the entity asks to ignore
                // events.
                targetUId.let { RoomRequests.submitRoomJson(rtmMessage.text) }
            }

            override fun onError(errorCode: Int, errorInfo: String?) {
                Logger3.debug("sendPeerMessage fail: %s", errorInfo)

                // Codes 2 and 4 drop the message; code 1, code 3 and any unlisted code fall
                // through and re-queue it.
                when (errorCode) {
                    1 -> {}
                    2 -> {
                        return
                    }

                    3 -> {
                        // Example: after five code 3 errors with no success in between, retryCount
                        // is 5, so re-login stops but the message is still re-queued.
                        if (retryCount < 5) {
                            loginWithConfig(config, null)
                            retryCount++
                        }
                    }

                    4 -> {
                        return
                    }
                }

                // Re-queued entities are resent at once when the network is up; if the client is
                // still not ready, sendPeerMessageNow queues them again.
                pendingPeerMessages.add(entity)
                retryPendingMessages()
            }
        })
    }

    /**
     * As a nested, non-inner class, the handler reaches the manager through the companion's
     * manager property.
     */
    class MainHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                manager.loadRtmInfoAndLogin()
            }
        }
    }

    /**
     * Being inner lets the listener write the enclosing manager's connection flags.
     */
    inner class ClientEventListener : RtmEventListener {
        override fun onConnected() {
            Logger3.info("退出登录成功")
        }

        // Despite its name, this is called on a successful login (AgoraRtmClient, RtmEventBridge).
        override fun onDisconnected(rtmType: Int) {
            // Other type values leave both flags untouched.
            if (rtmType == 1) {
                channelConnected = true
            } else if (rtmType == 2) {
                peerConnected = true
            }
        }

        override fun onRtmError(rtmType: Int, message: String?) {
            // Once both flags are cleared, isRtmReady turns false and the next send queues its
            // message and reloads.
            if (rtmType == 1) {
                channelConnected = false
            } else if (rtmType == 2) {
                peerConnected = false
            }
        }

        override fun onNotice(message: String?) {
            Logger3.info("退出登录失败：$message")
        }

        override fun onPeerMessage(fromUid: String?, text: String?) {
            // The sender id is ignored; the text goes through the same validation and routing as
            // channel messages.
            onChannelMessage(text)
        }

        override fun onOnlineStatus(rtmType: Int, statusMap: Map<String, Boolean>) {
            val type = if (rtmType == 1) {
                1
            } else if (rtmType == 2) {
                2
            } else {
                // Types other than 1 or 2 throw out of the listener instead of posting an event.
                throw IllegalStateException("非法rtm类型")
            }
            AppEventBus.getDefault()
                .post(RtmPeersOnlineStatusEvent(type, statusMap))
        }
    }

    /**
     * Forwards the result to an optional callback and then logs it.
     */
    class LoadLoginCallback(private val callback: LoginCallback?) : LoginCallback {
        override fun onSuccess() {
            callback?.onSuccess()
            Logger3.debug("onLoadRtmSuccessAndLogin: onLoginRtm")
        }

        override fun onError(e: Throwable) {
            callback?.onError(e)
            Logger3.debug("onLoadRtmSuccessAndLogin: %s", e.message)
        }
    }

    /**
     * On success, messages waiting in the pending set are resent; on error a reload is scheduled,
     * so every failed login retries after 3 seconds.
     */
    class RetryLoginCallback(
        private val callback: LoginCallback, private val manager: RtmLoginManager
    ) : LoginCallback {
        override fun onSuccess() {
            callback.onSuccess()
            manager.retryPendingMessages()
        }

        override fun onError(e: Throwable) {
            callback.onError(e)
            manager.scheduleRetry()
        }
    }

    class ChannelLoginCallback(
        private val callback: LoginCallback?, private val manager: RtmLoginManager
    ) : ResultCallback5<Unit> {
        /**
         * Event bus registration happens only after a successful login, which enables
         * network-driven resends.
         */
        override fun onSuccess(result: Unit?) {
            callback?.onSuccess()
            manager.apply {
                if (!eventBus.isRegistered(this)) {
                    eventBus.register(this)
                }
            }
        }

        override fun onError(errorCode: Int, errorMessage: String?) {
            // Only the message text is kept; the error code is lost in the RuntimeException.
            callback?.onError(RuntimeException(errorMessage))
        }
    }

    interface LoginCallback {
        fun onSuccess()
        fun onError(e: Throwable)
    }

    companion object {
        @JvmStatic
        val manager: RtmLoginManager
            get() = instance

        private val instance = RtmLoginManager()

        private val gson = Gson()

        private val eventBus = AppEventBus.getDefault()

        private val noOpCallback: LoginCallback = object : LoginCallback {
            override fun onSuccess() {}
            override fun onError(e: Throwable) {}
        }

        /**
         * One worker thread serialises every peer send across all callers.
         */
        private val executor = Executors.newSingleThreadExecutor()

        /**
         * A thread-safe set shared by the executor, the handler, the client callbacks and logout;
         * it is cleared only by a resend pass or by logout after the account signs out.
         */
        private val pendingPeerMessages = CopyOnWriteArraySet<RoomMessageEntity>()
    }
}
