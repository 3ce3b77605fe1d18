/*
 * Drives a real-time audio/video engine for one room presenter: it builds the engine from the
 * room's category and channel name, joins the channel, and decides which users get a rendering
 * surface. Engine callbacks arrive in the nested handler, which reaches the manager and presenter
 * through weak references and posts UI work onto the presenter's handler, so that work is dropped
 * once either has been collected. The manager observes the presenter's lifecycle: resume may queue
 * host audio and video starts, and destroy releases listeners, views and the engine. Host
 * streaming is set up by startLocalVideo and then matched to the room state by updateStreamState,
 * which uses streamStarted so audio is not started twice.
 */
package com.ixriza.xgq.features.room.live

import android.view.SurfaceView
import androidx.annotation.RequiresPermission
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bramelix.yingsi.core.bo.RoomChannelInfoEntity
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import java.lang.ref.WeakReference
import unnamed.BaseRtcEventHandler
import unnamed.BeautyConfig
import unnamed.BeautyManager
import unnamed.ClientRoleConfig
import unnamed.ChannelJoinConfig
import unnamed.LiveRoomSession
import unnamed.Logger
import unnamed.RoomIndexUtils
import unnamed.RoomPresenter
import unnamed.RoomUserUtils
import unnamed.RtcEngineController
import unnamed.RtcEngineFactory
import unnamed.RtcEngineListener
import unnamed.StreamMode
import unnamed.UidUtils
import unnamed.VideoCanvasConfig
import unnamed.VideoEncoderConfig
import unnamed.VideoEncoderSetting

/**
 * Built only through createManager. The presenter is held weakly, so every method that needs it
 * must cope with getRoomStatusRef() returning null.
 */
class RoomRtcManager private constructor(roomStatus: RoomPresenter) : DefaultLifecycleObserver {
    private val roomStatusRef = WeakReference(roomStatus)
    /**
     * Created before init runs, because init registers this handler with the engine.
     */
    private val rtcEventHandler = RtcEventHandler(this@RoomRtcManager)
    /**
     * Generated once per manager and sent as the uid on join, then compared in doRenderRemoteUi
     * and setLocalVideoView.
     */
    private val localUid = UidUtils.generateUid()
    /**
     * Stays null when the presenter had no room info or channel info at construction; every engine
     * call below is null-safe, so in that case they all do nothing.
     */
    private var rtcEngine: RtcEngineController? = null
    /**
     * Set by startLocalVideo and cleared by resetLocalView; setLocalVideoView falls back to it
     * when given no view.
     */
    private var localSurfaceView: SurfaceView? = null

    /** 加入被拒绝，无需加入 */
    @Volatile
    var joinBlocked = false

    /**
     * Written from engine callbacks and read in doEngineReady, so Volatile keeps the latest value
     * visible across threads; it gates the queued startVideo.
     */
    @Volatile
    private var needStartVideo = false

    /**
     * Together with the session not being paused, gates whether doEngineReady queues startAudio.
     */
    @Volatile
    private var needStartAudio = false
    /**
     * Tracks whether updateStreamState has started audio. It is reset by resetLocalView and by the
     * non-broadcasting branch, and unlike the flags above it is not Volatile.
     */
    var streamStarted = false

    init {
        roomStatus.lifecycle?.addObserver(this)
        val entity = getRoomStatusRef()?.roomInfo
        val channelInfo = getRoomStatusRef()?.roomStartInfo?.channelInfo
        if (entity != null && channelInfo != null) {
            // Category 1 gives flags 1, category 2 gives 2, and any other category gives 0.
            val flags = when (entity.category) {
                1 -> 1
                2 -> 2
                else -> 0
            }
            // A null channel name becomes an empty string here instead of skipping engine
            // creation.
            rtcEngine = RtcEngineFactory.create(flags, channelInfo.channelName ?: "")
            addRtcListener(rtcEventHandler)
        }

    }

    private fun getRoomStatusRef(): RoomPresenter? {
        return roomStatusRef.get()
    }


    /**
     * Each override calls super first and then acts only if the manager is still reachable through
     * managerRef.
     */
    class RtcEventHandler(manager: RoomRtcManager) : BaseRtcEventHandler() {
        private val managerRef = WeakReference(manager)

        override fun onJoinChannelSuccess() {
            super.onJoinChannelSuccess()
            // The update runs through the presenter's handler with zero delay instead of inline in
            // the callback.
            post {
                this.result?.getRoomStatusRef()?.userVideoManager?.onUserVideoShow(UidUtils.generateUid().toInt(), true)
            }
        }

        override fun onChannelError(errorCode: Int) {
            super.onChannelError(errorCode)
            // Any channel error blocks later joins, and nothing in this class sets the flag back
            // to false.
            result?.joinBlocked = true
        }

        override fun onRemoteVideoStateChanged(uid: Int, state: Int) {
            super.onRemoteVideoStateChanged(uid, state)
            // The manager, presenter and video manager are captured before posting, so the posted
            // block keeps them strongly referenced until it runs.
            val result = result ?: return
            val roomStatus = result.getRoomStatusRef() ?: return
            val userVideoManager = roomStatus.userVideoManager ?: return
            post {
                when (state) {
                    // States 0 and 2 clear the remote canvas by passing a null view, report the
                    // user offline with their current activity flag and hide their video. State 1
                    // only hides the video, and other states are ignored.
                    0, 2 -> {
                        val isActive = LiveRoomSession.instance.isUserActive(uid.toLong())
                        val rtcEngine = result.rtcEngine
                        rtcEngine?.setupRemoteVideo(result.createVideoCanvas(null, uid))
                        userVideoManager.onUserOffline(uid, isActive)
                        userVideoManager.onUserVideoShow(uid, false)
                    }

                    1 -> userVideoManager.onUserVideoShow(uid, false)
                }
            }
        }

        override fun onAudioStateChanged(started: Boolean) {
            super.onAudioStateChanged(started)
            result?.needStartVideo = started
        }

        override fun onUserVideoStarted(userId: Int) {
            super.onUserVideoStarted(userId)
            post { this.result?.getRoomStatusRef()?.userVideoManager?.onUserVideoShow(userId, true) }
        }

        override fun onVideoStateChanged(started: Boolean) {
            super.onVideoStateChanged(started)
            result?.needStartAudio = started
        }

        override fun onRenderStarted(uid: Int) {
            super.onRenderStarted(uid)
            val roomStatus = this.result?.getRoomStatusRef() ?: return
            post {
                // With detection blocked the render event is only logged. Otherwise an active user
                // goes through handleUserJoined, which renders first and then notifies the video
                // manager.
                if (roomStatus.isDetectionBlocked) {
                    Logger.log("doRenderRemoteUi: $uid")
                    return@post
                }
                val id = uid.toLong()
                val isActive = LiveRoomSession.instance.isUserActive(id)

                if (isActive) {
                    result?.handleUserJoined(id)
                }
            }
        }

        /**
         * Becomes null once the manager is collected, which turns every callback into a no-op.
         */
        val result get() = managerRef.get()

        /**
         * With no manager, presenter or handler left, the runnable is discarded and never runs.
         */
        fun post(runnable: Runnable) {
            result?.postDelayed(runnable = runnable)
        }

    }


    /**
     * 渲染用户畫面
     */
    fun renderUser(uid: Int) {
        // The canvas has no view, so this binds the uid without a surface; local uids use the
        // local setup and all others the remote one.
        val canvasItem = createVideoCanvas(null, uid)
        if (UidUtils.isLocalUid(uid)) {
            rtcEngine?.setupLocalVideo(canvasItem)
        } else {
            rtcEngine?.setupRemoteVideo(canvasItem)
        }
    }


    fun doRenderRemoteUi(
        uid: Long,
    ) {
        // Already-shown users are skipped, so repeated render events for the same uid are
        // harmless.
        if (isUserVideoShown(uid)) {
            Logger.log("doRenderRemoteUi: $uid, 用户已显示视频")
            return
        }

        val roomStatus = getRoomStatusRef() ?: return
        val roomInfo = roomStatus.roomInfo ?: return
        val intUid = uid.toInt()
        val index = RoomIndexUtils.findUserIndex(roomInfo, intUid)
        // A uid missing from the room's user list (index below zero) is removed from the engine's
        // remote users and videos, and nothing is shown.
        if (index < 0) {
            rtcEngine?.apply {
                removeRemoteUser(intUid)
                removeRemoteVideo(intUid)
            }
            return
        }
        val isVideoRoom = RoomIndexUtils.isVideoRoom(roomInfo)
        val isStreamingUser = LiveRoomSession.instance.isStreamingUser(uid)

        // While the room is closing the user is not added to the engine, but the rest still runs,
        // so the video manager may still show them.
        if (roomStatus.isClosing.not()) {
            rtcEngine?.run {
                addRemoteUser(intUid)
                addRemoteVideo(intUid)
            }
        }

        // Returns without showing anything if there is no user info at that index, even though the
        // engine may already have added the user.
        val userInfo = RoomIndexUtils.getUserAt(roomInfo, index) ?: return

        // A surface is created only for a user who is not streaming in a video room. Otherwise
        // showUserVideo() gets a null view.
        val renderView = if (isVideoRoom && isStreamingUser.not()) {
            rtcEngine?.createSurfaceView(roomStatus.context)
        } else {
            null
        }


        renderView?.let { view ->
            val videoCanvasConfig = createVideoCanvas(view, intUid)
            // A uid equal to localUid has its view set up as local video; every other uid is set
            // up as remote video.
            if (localUid == uid) {
                Logger.log("local video: $uid")
                rtcEngine?.setupLocalVideo(videoCanvasConfig)
            } else {
                Logger.log("remote video: $uid")
                rtcEngine?.setupRemoteVideo(videoCanvasConfig)
            }

        }

        // Runs even with a null view, so the user's slot is shown without a surface; the whole
        // room is then rebound to its views.
        roomStatus.userVideoManager?.apply {
            showUserVideo(index, userInfo, renderView)
            bindRoomUserToView(roomInfo)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Release runs before delegating, and it also removes this observer.
        release()
        super.onDestroy(owner)
    }
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Each resume checks again whether host audio or video should start.
        doEngineReady()
    }


    /**
     * 加入房间
     */
    fun joinChannel(channelInfo: RoomChannelInfoEntity?) {
        // A null channel or a blocked join returns silently. A null key or name is sent as an
        // empty string.
        if (channelInfo == null) return
        if (joinBlocked) return

        val token = channelInfo.channelKey ?: ""
        val channel = channelInfo.channelName ?: ""
        Logger.log(channelInfo.toString())
        rtcEngine?.joinChannel(ChannelJoinConfig(appToken = token, uid = localUid.toString(), channelId =channel))
    }

    fun release() {
        // Order matters: the observer, listener and views are removed while the presenter is still
        // reachable, because after roomStatusRef.clear() every getRoomStatusRef() returns null.
        // The engine is released last, so resetLocalView can still stop audio and video on it.
        getRoomStatusRef()?.lifecycle?.removeObserver(this)
        removeRtcListener(rtcEventHandler)
        getRoomStatusRef()?.userVideoManager?.removeUserVideo(-1)
        resetLocalView()
        roomStatusRef.clear()
        rtcEngine?.release()
    }

    /**
     * 处理用户加入事件
     */
    fun handleUserJoined(uid: Long) {
        // Rendering runs before onUserJoined, so the video manager is notified after any view is
        // attached.
        doRenderRemoteUi(uid)
        getRoomStatusRef()?.userVideoManager?.onUserJoined(uid)
    }

    fun handleUidChanged(prevUid: Long, newUid: Long) {
        // Only a real uid change stops the engine and drops the local view.
        if (prevUid == newUid) return
        stopEngine()
        resetLocalView()
    }

    /**
     * Stops audio and video and clears streamStarted, so the next broadcasting updateStreamState
     * starts audio again; streamStarted is cleared only when an engine exists.
     */
    @Synchronized
    fun resetLocalView() {
        if (localSurfaceView != null) {
            localSurfaceView = null
        }
        rtcEngine?.run {
            stopAudio()
            stopVideo()
            streamStarted = false
        }
    }

    private fun createVideoCanvas(view: SurfaceView?, uid: Int): VideoCanvasConfig {
        // The channel name comes from the presenter, not the session, and is empty once the
        // presenter is gone.
        val channelName = getRoomStatusRef()?.channelInfo?.channelName ?: ""
        return VideoCanvasConfig(view, uid, channelName)
    }

    fun addRtcListener(listener: RtcEngineListener?) {
        // Null listeners are ignored instead of being passed to the engine.
        if (listener == null) return
        rtcEngine?.addListener(listener)
    }
    fun removeRtcListener(listener: RtcEngineListener?) {
        if (listener == null) return
        rtcEngine?.removeListener(listener)
    }

    fun stopEngine() {
        rtcEngine?.stop()
    }

    fun postDelayed(delay: Long = 0, runnable: Runnable) {
        // A delay of 0 posts the runnable for a later turn of the handler; nothing happens when
        // the presenter or its handler is gone.
        getRoomStatusRef()?.getHandler()?.postDelayed(runnable, delay)
    }

    /**
     * 使用指定的视图（为空时使用当前本地视图）设置本地画面
     */
    fun setLocalVideoView(view: SurfaceView?) {
        // Falls back to the stored local surface; if both are null, the canvas has no view.
        rtcEngine?.setupLocalVideo(createVideoCanvas(view ?: localSurfaceView, localUid.toInt()))
    }

    fun openLocalVideo() {
        startLocalVideo()
    }

    fun closeLocalVideo() {
        resetLocalView()
    }

    fun notifyRemoteVideoStateChanged(uid: Int, state: Int) {
        rtcEventHandler.onRemoteVideoStateChanged(uid, state)
    }

    fun doEngineReady() {
        // Only a host with room info in the session gets past these checks. Each start is handed
        // to the room action queue keyed by the room type instead of running now, and the lambdas
        // read rtcEngine when they run, not when they are queued.
        val session = LiveRoomSession.instance
        val entity = session.roomInfo ?: return
        val isHost = session.isHost()
        if (isHost.not()) return
        if (needStartAudio && !session.isPaused()) {
            getRoomStatusRef()?.apply {
                roomActionQueue?.runAfterReady(entity.type) {
                    rtcEngine?.startAudio()
                }
            }

        }
        if (needStartVideo && !session.isMicMuted() && session.isCameraOn()) {
            getRoomStatusRef()?.apply {
                roomActionQueue?.runAfterReady(entity.type) {
                    rtcEngine?.startVideo()
                }
            }

        }
    }

    /**
     * 啟動本地攝影機預覽。
     */
    @RequiresPermission(anyOf = ["android.permission.CAMERA", "android.permission.RECORD_AUDIO"])
    fun startLocalVideo() {
        val session = LiveRoomSession.instance
        val isHost = session.isHost()
        // Only hosts get a preview, and the role is set before any surface is chosen.
        if (isHost.not()) return
        val context = getRoomStatusRef() ?: return
        val roomStartInfo = session.roomStartInfo ?: return

        rtcEngine?.apply { setClientRole(ClientRoleConfig(1)) }
        val isPaused = session.isPaused()
        val isStreamingUser = session.isStreamingUser()

        // If the local user is not in the start info's user list, the method returns after the
        // role change and nothing is shown.
        val localUserIndex = RoomUserUtils.indexOfUser(roomStartInfo, UserInfoSp.getInstance().uid)
        val localUserInfo = RoomUserUtils.getUserInfo(roomStartInfo, localUserIndex) ?: return
        // A surface is made only when the session is neither paused nor marked as streaming;
        // otherwise the video manager gets a null view.
        val renderView = if (!isPaused && !isStreamingUser ) {
            rtcEngine?.createSurfaceView(context.context)
        } else {
            null
        }
        localSurfaceView = renderView
        context.userVideoManager?.showUserVideo(localUserIndex, localUserInfo, localSurfaceView)
        // A paused session enables video in broadcaster mode. Otherwise video is disabled first;
        // when a surface exists the encoder, local canvas and beauty settings are applied, and the
        // mode then follows the camera facing.
        if (isPaused) {
            rtcEngine?.apply {
                enableVideo()
                setStreamMode(StreamMode.BROADCASTER)
            }
        } else {
            rtcEngine?.disableVideo()
            if (localSurfaceView != null) {
                val channelInfo = session.roomStartInfo?.channelInfo
                val encoderConfig = channelInfo?.run {
                    // Width, height, fps and bitrate come from the channel info; without channel
                    // info the encoder config's defaults are used.
                    VideoEncoderConfig(width, height, fps, bit, 1)
                } ?: VideoEncoderConfig()
                rtcEngine?.setVideoEncoder(encoderConfig)
                rtcEngine?.setupLocalVideo(createVideoCanvas(localSurfaceView, localUserInfo.uId))
                applyBeautyConfig()
            }
            if (session.isFrontCamera()) {
                rtcEngine?.setStreamMode(StreamMode.BROADCASTER)
            } else {
                rtcEngine?.setStreamMode(StreamMode.AUDIENCE)
            }
        }
        // Stream state is adjusted last, on every path that got past the local user lookup.
        updateStreamState()
    }

    fun updateStreamState() {
        // Does nothing while the room is closing or without start info or an engine. Example: the
        // first broadcasting call starts audio and sets streamStarted, a second call leaves audio
        // alone, and a non-broadcasting call stops both and clears the flag. A paused or streaming
        // session stops audio on every call without clearing streamStarted.
        val roomManager = getRoomStatusRef() ?: return
        if (roomManager.isClosing) return

        val session = LiveRoomSession.instance
        val roomStartInfo = session.roomStartInfo ?: return
        val engine = rtcEngine ?: return

        when {
            RoomUserUtils.isBroadcasting(roomStartInfo) -> {
                if (RoomUserUtils.isAudioOnly(roomStartInfo)) {
                    engine.startVideo()
                    engine.setLocalVideoEnabled(true)
                } else {
                    engine.stopVideo()
                    engine.setLocalVideoEnabled(false)
                }
                if (session.isPaused() || session.isStreamingUser()) {
                    engine.stopAudio()
                    engine.setAudioEnabled(false)
                } else {
                    if (!streamStarted) {
                        engine.startAudio()
                        engine.setAudioEnabled(true)
                        streamStarted = true
                    }
                }
            }

            else -> {
                if (streamStarted) {
                    engine.setLocalVideoEnabled(false)
                    engine.setAudioEnabled(false)
                    engine.stopVideo()
                    engine.stopAudio()
                }
                streamStarted = false
            }
        }
    }

    /**
     * 检查用户是否已显示视频
     */
    fun isUserVideoShown(uid: Long): Boolean {
        // Returns false when the presenter or video manager is gone, so callers go on to render;
        // the Long uid is narrowed to Int, and values outside the Int range wrap.
        return getRoomStatusRef()?.userVideoManager?.isShowUserVideo(uid.toInt()) ?: false
    }

    /**
     * 应用美颜配置到 RTC 引擎与 Beauty 管理器
     */
    private fun applyBeautyConfig() {
        // There are three outcomes. No config turns beauty on with a default BeautyConfig. Status
        // 1 turns it on with server values, each field except contrast divided by 10, so a 5
        // becomes 0.5. Any other status turns beauty off.
        val config = SystemConfigSp.getInstance().beautyAppConfig
        if (config == null) {
            // 无服务器配置，默认开启美颜
            Logger.log("服务器没有返回美颜配置，默认开启")
            rtcEngine?.setBeautyConfig(BeautyConfig())
            BeautyManager.setEnabled(true)
            return
        }

        if (config.status == 1) {
            BeautyManager.setEnabled(true)
            Logger.log("使用服务器配置的美颜：$config")
            rtcEngine?.setBeautyConfig(
                BeautyConfig(
                    isOpen = true,
                    contrast = config.contrastLevel,
                    smooth = config.lightening / 10f,
                    wrinkle = config.smoothness / 10f,
                    whiteness = config.redness / 10f,
                    brightness = config.sharpness / 10f,
                    ruddiness = config.whiteness / 10f
                )
            )
        } else {
            Logger.log("服务器关闭了美颜")
            rtcEngine?.setBeautyConfig(BeautyConfig(isOpen = false))
            BeautyManager.setEnabled(false)
        }
    }

    /**
     * 根据房间配置化编码参数
     */
    fun applyEncoderConfig() {
        // Skipped while paused or without channel info. Mode 1 maps to resolution mode 1, and any
        // other mode, including a missing one, maps to 2.
        val paused = LiveRoomSession.instance.isPaused()
        if (paused) return
        val channelInfo = LiveRoomSession.instance.roomStartInfo?.channelInfo
        if (channelInfo != null) {
            val resolutionMode = if (channelInfo.mode == 1) 1 else 2
            rtcEngine?.setEncoderConfig(
                VideoEncoderSetting(
                    width = channelInfo.width,
                    height = channelInfo.height,
                    fps = channelInfo.fps,
                    bitrateKbps = channelInfo.bit,
                    resolutionMode = resolutionMode
                )
            )
        }
    }


    fun configureEngine() {
        // Resets the local view first. The latency is 2 only when the channel asks for level 2;
        // otherwise, including when channel info is missing, it is 1.
        resetLocalView()
        val engine = rtcEngine
        if (engine != null) {
            val channelInfo = LiveRoomSession.instance.roomStartInfo?.channelInfo
            val latency = if (channelInfo?.audienceLatencyLevel == 2) 2 else 1
            engine.setClientRole(ClientRoleConfig(2, latency))

            val isVideoRoom = RoomIndexUtils.isVideoRoom(getRoomStatusRef()?.roomInfo)
            // Video follows the room type, and the stream mode below follows the camera facing as
            // in startLocalVideo.
            engine.run { if (isVideoRoom) enableVideo() else disableVideo() }

            val isOpenCamera = LiveRoomSession.instance.isFrontCamera()
            if (isOpenCamera){
                engine.setStreamMode(StreamMode.BROADCASTER)
            }else {
                engine.setStreamMode(StreamMode.AUDIENCE)
            }
        }
    }

    companion object {
        /**
         * This is the only way to construct the manager, since the constructor is private.
         */
        fun createManager(roomStatus: RoomPresenter): RoomRtcManager {
            return RoomRtcManager(roomStatus)
        }
    }

    fun getRtcEngine(): RtcEngineController? {
        // Can be null when the presenter lacked room or channel info at construction.
        return rtcEngine
    }
}
