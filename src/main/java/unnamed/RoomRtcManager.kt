/*
 * Connects a room controller to an RTC engine. The engine is built at construction from the room
 * category and channel name, and the manager registers as a lifecycle observer of the host. It
 * then handles joining, client role setup, local preview, rendering each remote user and teardown.
 * The controller is held weakly, so most paths stop early once it is gone. The nested listener
 * turns engine callbacks into player updates posted through the room's game manager, and sets the
 * readiness flags that onResume reads. release tears everything down: it unhooks the observer and
 * listener, stops local media, drops the controller and releases the engine.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

import android.view.SurfaceView
import com.bramelix.yingsi.core.bo.RoomChannelInfoEntity
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.xgq.features.room.manager.RoomManager
import java.lang.ref.WeakReference

/**
 * Built only through create; the controller must already carry room and channel info, or no engine
 * is made.
 */
class RoomRtcManager private constructor(controller: RoomController) : DefaultLifecycleObserver {
    /**
     * Weak reference so this manager does not keep the controller alive; after release clears it,
     * roomStatus returns null and most methods return early.
     */
    private val roomStatusRef = WeakReference<RoomController>(controller)
    private val rtcListener: RtcEventListener = RtcEventListener(this)

    /**
     * Read once at construction; joinChannel, startLocalPreview and renderRemoteUi use it, while
     * enableLocalVideo looks the uid up in UserInfoSp instead.
     */
    private val localUid: Long = UserUtils.getLoginUid()

    /**
     * Stays null when room or channel info was missing at construction; every engine call is
     * null-safe, so the manager then has no effect.
     */
    var rtcEngine: AbstractRtcEngine? = null
        private set
    private var localSurfaceView: SurfaceView? = null

    /**
     * True once local video has been started and published for a seated user; updateVideoState
     * sets it, and resetRtc and the off-seat path clear it.
     */
    var isRenderStarted: Boolean = false
        private set

    /**
     * Holds the last isError value from onVideoStateChanged, written on the callback's thread and
     * read in restartVideoIfNeeded on resume.
     */
    @Volatile
    private var isVideoReady = false

    /**
     * Holds the last isError value from onAudioStateChanged; on resume it decides whether local
     * audio is restarted.
     */
    @Volatile
    private var isCameraReady = false

    /**
     * Set by onUserMuteAudio; once true, joinChannel returns without joining.
     */
    @Volatile
    private var isChannelReported = false

    private val roomStatus: RoomController?
        get() = roomStatusRef.get()

    init {
        // Registered before the engine is built, so onDestroy still calls release even when no
        // engine could be created.
        controller.hostLifecycle?.addObserver(this)
        val info = roomStatus?.roomInfo
        val channelInfo = roomStatus?.roomStartInfo?.channelInfo
        if (info != null && channelInfo != null) {
            // Categories 1 and 2 pass through and any other value maps to 0, e.g. category 5
            // becomes 0.
            val category = when (info.category) {
                1 -> 1
                2 -> 2
                else -> 0
            }
            rtcEngine = RtcManager.create(category, channelInfo.channelName ?: "")
            addListener(rtcListener)
        }
    }

    fun removeListener(handler: RoomEventListener?) {
        if (handler == null) return
        rtcEngine?.removeEventHandler(handler)
    }

    /**
     * Passes no view, so the uid is bound to an empty canvas; the login user goes to local setup
     * and anyone else to remote setup.
     */
    fun renderUserVideo(uid: Int) {
        val canvas = buildVideoCanvas(null, uid)
        if (UserUtils.isSelf(uid.toLong())) {
            rtcEngine?.setupLocalVideo(canvas)
        } else {
            rtcEngine?.setupRemoteVideo(canvas)
        }
    }

    /**
     * Runs on resume and acts only in special rooms. Each restart waits for the permission
     * manager's callback for the room type. Video restarts unless the room is type three. Audio
     * restarts only in VIP rooms that are not the game hall.
     */
    fun restartVideoIfNeeded() {
        val roomManager = RoomManager.getInstance()
        val info = roomManager.getRoomInfo() ?: return
        if (!roomManager.isSpecialRoom()) {
            return
        }

        if (isVideoReady) {
            if (!roomManager.isTypeThree()) {
                roomStatus?.getPermissionManager()?.requestByRoomType(info.type) {
                    rtcEngine?.startLocalVideo()
                }
            }
        }

        if (isCameraReady) {
            if (!roomManager.isGameHall() && roomManager.isVipRoom()) {
                roomStatus?.getPermissionManager()?.requestByRoomType(info.type) {
                    rtcEngine?.startLocalAudio()
                }
            }
        }
    }

    /**
     * Routes the runnable through the controller's game manager; once the controller is gone the
     * runnable is dropped.
     */
    fun postDelayed(delayMillis: Long = 0, runnable: Runnable) {
        roomStatus?.roomGameManager?.postDelayed(runnable, delayMillis)
    }

    /**
     * Three cases. With no server config, the default effect is applied and beauty is flagged on.
     * Status 1 uses the server values, dividing all but contrast by 10, e.g. smoothness 7 becomes
     * 0.7f. Any other status disables the effect.
     */
    fun applyBeautyConfig() {
        val serverBeautyConfig = SystemConfigSp.getInstance().beautyAppConfig
        if (serverBeautyConfig == null) {
            // 服务器没有返回美颜配置，默认开启
            Logger3.log("服务器没有返回美颜配置，默认开启")
            rtcEngine?.setBeautyOptions(LiveBeautyEffect())
            BeautyConfigHolder.beautyEnabled = true
        } else if (serverBeautyConfig.status == 1) {
            // 服务器返回美颜配置，使用服务器配置
            BeautyConfigHolder.beautyEnabled = true
            Logger3.log("使用服务器配置的美颜：$serverBeautyConfig")
            rtcEngine?.setBeautyOptions(
                LiveBeautyEffect(
                    true,
                    serverBeautyConfig.contrastLevel,
                    serverBeautyConfig.lightening / 10f,
                    serverBeautyConfig.smoothness / 10f,
                    serverBeautyConfig.redness / 10f,
                    serverBeautyConfig.sharpness / 10f,
                    serverBeautyConfig.whiteness / 10f,
                )
            )
        } else {
            Logger3.log("服务器关闭了美颜")
            rtcEngine?.setBeautyOptions(LiveBeautyEffect(enable = false))
            BeautyConfigHolder.beautyEnabled = false
        }
    }

    fun setRenderStarted(started: Boolean) {
        isRenderStarted = started
    }

    fun setChannelReported(reported: Boolean) {
        this.isChannelReported = reported
    }

    /**
     * Falls back to the surface made by enableLocalVideo when view is null; if both are null the
     * canvas carries no view.
     */
    fun startLocalPreview(view: SurfaceView?) {
        rtcEngine?.setupLocalVideo(buildVideoCanvas(view ?: localSurfaceView, localUid.toInt()))
    }

    /**
     * Skipped for type three rooms. Channel mode 1 maps to orientation 1 and any other mode to 2.
     */
    fun updateVideoEncoder() {
        val roomManager = RoomManager.getInstance()
        if (roomManager.isTypeThree()) return
        val channelInfo = roomManager.roomStart?.channelInfo ?: return
        val orientationMode = if (channelInfo.mode == 1) 1 else 2

        rtcEngine?.setVideoEncoderConfig(
            VideoEncoderConfig2(
                channelInfo.width, channelInfo.height, channelInfo.fps, channelInfo.bit, orientationMode
            )
        )
    }

    fun addListener(handler: RoomEventListener?) {
        if (handler == null) return
        rtcEngine?.addEventHandler(handler)
    }

    fun isUserVideoShown(uid: Long): Boolean {
        return roomStatus?.roomPlayer?.isShowUserVideo(uid.toInt()) == true
    }

    /**
     * Stops local media first through resetRtc, then sets up the engine for role 2.
     */
    fun startRtc() {
        resetRtc()
        val engine = rtcEngine ?: return

        val roomManager = RoomManager.getInstance()
        // Latency 2 only when the channel asks for audienceLatencyLevel 2; anything else,
        // including missing channel info, gives 1.
        val lant =
            if (roomManager.roomStart?.channelInfo?.audienceLatencyLevel == 2) {
                2
            } else {
                1
            }
        engine.setClientRole(UserRoleParams(roleType = 2, latency = lant))

        if (RoomUserMapper.isTypeThree(roomStatus?.roomInfo)) {
            engine.disableVideo()
        } else {
            engine.enableVideo()
        }

        if (RoomManager.getInstance().isVoiceSeatRoom()) {
            engine.setAudioVolumeIndication(AudioVolumeIndicationConfig.enabledConfig)
        } else {
            engine.setAudioVolumeIndication(AudioVolumeIndicationConfig.disabledConfig)
        }
    }

    /**
     * Switches to role 1 and shows the login user in their seat. No renderer view is created for
     * type three rooms or voice seat users, so their seat shows no video. Camera settings come
     * from the channel info, or from CameraParams defaults if it is gone by then. Ends with
     * updateVideoState, which starts or stops publishing from the seat and mic state.
     */
    fun enableLocalVideo() {
        val roomManager = RoomManager.getInstance()
        if (!roomManager.isSpecialRoom()) return

        val ctx = roomStatus ?: return

        val roomStart = roomManager.roomStart ?: return
        rtcEngine?.setClientRole(UserRoleParams(roleType = 1))
        val isTypeThree = roomManager.isTypeThree()
        val isHost = roomManager.isVoiceSeat()
        // This local value shadows the field; it holds the index passed to getUserAt and
        // getPosFromSeatIndex.
        val localUid = RoomStateUtils.indexOfUser(roomStart, UserInfoSp.getInstance().uid)
        val userInfo = RoomStateUtils.getUserAt(roomStart, localUid) ?: return

        localSurfaceView = if (isTypeThree || isHost) null else rtcEngine?.createRendererView(ctx.getContext())

        val canvasUserVideoManager = ctx.roomPlayer
        canvasUserVideoManager?.showUserVideo(roomStart.roomInfo.getPosFromSeatIndex(localUid), userInfo, localSurfaceView)

        if (isTypeThree) {
            rtcEngine?.disableVideo()
            rtcEngine?.setAudioVolumeIndication(AudioVolumeIndicationConfig.enabledConfig)
        } else {
            rtcEngine?.enableVideo()
            localSurfaceView?.let {
                val videoConfig = RoomManager.getInstance().roomStart?.channelInfo
                val videoEncoderConfig = if (videoConfig != null) {
                    CameraParams(videoConfig.width, videoConfig.height, videoConfig.fps, videoConfig.bit, 1)
                } else CameraParams()

                rtcEngine?.setCameraConfig(videoEncoderConfig)
                rtcEngine?.setupLocalVideo(buildVideoCanvas(it, userInfo.uId))
                applyBeautyConfig()
            }

            if (roomManager.isVoiceSeatRoom()) {
                rtcEngine?.setAudioVolumeIndication(AudioVolumeIndicationConfig.enabledConfig)
            } else {
                rtcEngine?.setAudioVolumeIndication(AudioVolumeIndicationConfig.disabledConfig)
            }
        }
        updateVideoState()
    }

    /**
     * Goes on only when isChatEnabled returns exactly false; true, or a null controller, returns
     * at once. On a seat, the mic state drives audio. Video stays off for type three or voice seat
     * users; otherwise it is started once, guarded by isRenderStarted. Off a seat, media is
     * stopped only if it had been started, and then the flag is cleared.
     */
    fun updateVideoState() {
        if (roomStatus?.isChatEnabled() != false) return
        val roomManager = RoomManager.getInstance()

        val roomStart = roomManager.roomStart ?: return
        val engine = rtcEngine ?: return

        if (RoomStateUtils.isOnSeat(roomStart)) {
            if (RoomStateUtils.isMicOpen(roomStart)) {
                engine.startLocalAudio()
                engine.publishLocalAudio(true)
            } else {
                engine.stopLocalAudio()
                engine.publishLocalAudio(false)
            }
            if (roomManager.isTypeThree() || roomManager.isVoiceSeat()) {
                engine.stopLocalVideo()
                engine.publishLocalVideo(false)
            } else if (!isRenderStarted) {
                engine.startLocalVideo()
                engine.publishLocalVideo(true)
                isRenderStarted = true
            }
        } else {
            if (isRenderStarted) {
                engine.publishLocalAudio(false)
                engine.publishLocalVideo(false)
                engine.stopLocalAudio()
                engine.stopLocalVideo()
            }
            isRenderStarted = false
        }
    }

    /**
     * Returns at once for users whose video is already shown. Unseated users have their remote
     * streams stopped. Remote streams are started only while chat is disabled. A renderer view is
     * made unless the room is type three or the user holds the voice seat, and the seat then shows
     * that view or none.
     */
    fun renderRemoteUi(uid: Long) {
        if (isUserVideoShown(uid)) {
            Logger3.log("doRenderRemoteUi: $uid, 用户已显示视频")
            return
        }

        val ctx = roomStatus ?: return
        val roomInfo = ctx.roomInfo ?: return

        val uIntId = uid.toInt()
        val index = RoomUserMapper.indexOfUser(roomInfo, uIntId)
        if (index < 0) {
            // 不在麦上的用户，挂断它的流或连接
            rtcEngine?.apply {
                stopRemoteVideo(uIntId)
                stopRemoteAudio(uIntId)
            }
            return
        }

        val isTypeThree = RoomUserMapper.isTypeThree(roomInfo)
        val isHost: Boolean = RoomManager.getInstance().isVoiceSeat(uid)
        if (ctx.isChatEnabled().not()) {
            rtcEngine?.apply {
                startRemoteVideo(uIntId)
                startRemoteAudio(uIntId)
            }
        }

        val userInfo = RoomUserMapper.getUserAt(roomInfo, index)
        if (userInfo == null) {
            return
        }
        val videoView = if (isTypeThree || isHost) null else rtcEngine?.createRendererView(ctx.getContext())
        videoView?.let {
            val canvas = buildVideoCanvas(it, uIntId)
            // Compares against the Long field, so this device's own uid gets a local canvas even
            // on the remote path.
            if (localUid == uid) {
                Logger3.log("local video: $uid")
                rtcEngine?.setupLocalVideo(canvas)
            } else {
                Logger3.log("remote video: $uid")
                rtcEngine?.setupRemoteVideo(canvas)
            }
        }

        val canvasUserVideoManager = ctx.roomPlayer
        if (canvasUserVideoManager != null) {
            canvasUserVideoManager.showUserVideo(roomInfo.getPosFromSeatIndex(index), userInfo, videoView)
            // Binding after showUserVideo lets the player map every seated user to their view.
            canvasUserVideoManager.bindRoomUserToView(roomInfo)
        }

    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Ties full teardown to the host lifecycle, so callers need not call release themselves
        // when the host is destroyed.
        release()
        super.onDestroy(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Reapplies the camera and mic state recorded by the listener's state callbacks.
        restartVideoIfNeeded()
    }

    /**
     * Uses an empty channel name when the controller or its channel info is gone.
     */
    private fun buildVideoCanvas(view: SurfaceView?, uid: Int): LiveVideoCanvas {
        val channelName = roomStatus?.channelInfo?.channelName ?: ""
        return LiveVideoCanvas(view, uid, channelName)
    }

    /**
     * Unhooks the observer and listener and stops local media while the controller is still
     * reachable. Then it clears the reference and releases the engine last; after this, roomStatus
     * is null.
     */
    fun release() {
        roomStatus?.hostLifecycle?.removeObserver(this)
        removeListener(rtcListener)

        roomStatus?.roomPlayer?.removeUserVideo(-1)
        resetRtc()
        roomStatusRef.clear()

        rtcEngine?.release()
    }

    fun reloadLocalVideo() {
        enableLocalVideo()
    }

    /**
     * Skipped for null input or once a channel has been reported. A null key or name becomes an
     * empty string, and the account is localUid as decimal text, e.g. 10086 becomes "10086".
     */
    fun joinChannel(channelInfo: RoomChannelInfoEntity?) {
        if (channelInfo == null) return
        if (isChannelReported) {
            return
        }

        val channelKey = channelInfo.channelKey ?: ""
        val channelName = channelInfo.channelName ?: ""
        Logger3.log(channelInfo.toString())
        rtcEngine?.joinChannel(ChannelOptions(channelKey, localUid.toString(), channelName))
    }

    fun stopRtc() {
        rtcEngine?.leaveChannel()
    }

    fun onUserJoined(uid: Long) {
        renderRemoteUi(uid)
        roomStatus?.roomPlayer?.onUserJoined(uid)
    }

    fun resetState() = resetRtc()

    /**
     * Replays an offline event through the listener as if the engine had reported it.
     */
    fun onRtcEvent(uid: Int, reason: Int) {
        rtcListener.onUserOffline(uid, reason)
    }

    /**
     * Synchronized so concurrent resets do not interleave. Dropping the surface reference means
     * the next enableLocalVideo creates a new view, and startLocalPreview has nothing to fall back
     * to until then.
     */
    @Synchronized fun resetRtc() {
        if (localSurfaceView != null) {
            localSurfaceView = null
        }

        rtcEngine?.apply {
            stopLocalVideo()
            stopLocalAudio()
            isRenderStarted = false
        }
    }

    /**
     * Holds the manager weakly, so a handler left in the engine does not keep it alive. Player
     * updates go through postTask, while the two readiness flags are written directly on the
     * callback thread.
     */
    class RtcEventListener(roomRtcManager: RoomRtcManager): VoiceRoomEventAdapter() {
        private val rtcManagerRef: WeakReference<RoomRtcManager> = WeakReference(roomRtcManager)

        val rtcManager: RoomRtcManager?
            get() = rtcManagerRef.get()

        override fun onConnected() {
            rtcManager?.rtcEngine?.handleConnected()
        }

        override fun onReconnecting() {
            super.onReconnecting()
            postTask {
                val userVideoManager = rtcManager?.roomStatus?.roomPlayer
                userVideoManager?.onUserVideoShow(UserUtils.getLoginUid().toInt(), true)
            }
        }

        /**
         * Manager, controller and player are captured before posting. Reason 0 or 2 unbinds the
         * uid's remote canvas, passes mic status to the player and hides the video. Reason 1 only
         * hides the video, and other reasons change nothing.
         */
        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            val manager = rtcManager ?: return
            val ctx = manager.roomStatus ?: return
            val userVideoManager = ctx.roomPlayer ?: return
            postTask {
                when (reason) {
                    0, 2 -> {
                        val isOnMic = RoomManager.getInstance().isUserOnMic(uid.toLong())
                        manager.rtcEngine?.setupRemoteVideo(manager.buildVideoCanvas(null, uid))
                        userVideoManager.onUserOffline(uid, isOnMic)
                        userVideoManager.onUserVideoShow(uid, false)
                    }
                    1 -> userVideoManager.onUserVideoShow(uid, false)
                }
            }
        }

        override fun onUserMuteAudio(uid: Int) {
            super.onUserMuteAudio(uid)
            // Marks the channel reported, which makes any later joinChannel call return without
            // joining.
            rtcManager?.setChannelReported(true)
        }

        override fun onAudioStateChanged(isError: Boolean) {
            super.onAudioStateChanged(isError)
            rtcManager?.apply {
                isCameraReady = isError
            }
        }

        override fun onUserLeave(uid: Int) {
            super.onUserLeave(uid)
            postTask {
                val userVideoManager = rtcManager?.roomStatus?.roomPlayer
                userVideoManager?.onUserVideoShow(uid, true)
            }
        }

        override fun onVideoStateChanged(isError: Boolean) {
            super.onVideoStateChanged(isError)
            rtcManager?.apply {
                isVideoReady = isError
            }
        }

        /**
         * In a locked room this only logs. Otherwise, users on the mic are rendered through
         * onUserJoined, and anyone else is ignored.
         */
        override fun onUserVideo(uid: Int) {
            super.onUserVideo(uid)
            val ctx = rtcManager?.roomStatus ?: return
            postTask {
                if (ctx.isRoomLocked()) {
                    Logger3.log("doRenderRemoteUi: $uid")
                    return@postTask
                }
                if (RoomManager.getInstance().isUserOnMic(uid.toLong())) {
                    this@RtcEventListener.rtcManager?.onUserJoined(uid.toLong())
                }
            }
        }

        fun postTask(runnable: Runnable) {
            // Delay 0, so the task still runs through the controller's game manager, not inline.
            rtcManager?.postDelayed(runnable = runnable)
        }
    }

    companion object {
        fun create(roomStatus: RoomController): RoomRtcManager {
            return RoomRtcManager(roomStatus)
        }
    }
}
