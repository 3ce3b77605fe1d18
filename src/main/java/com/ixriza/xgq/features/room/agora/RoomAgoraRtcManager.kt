/*
 * Drives the Agora RTC engine for one blind-date room activity. It switches between audience and
 * broadcaster roles, and as a broadcaster it publishes either audio only or camera video with a
 * set resolution and beauty settings. It also shows remote broadcasters' video in their seats. SDK
 * callbacks go through the handler registry to the inner RtcEventHandler, which posts UI work to
 * the activity's handler and records remote uids as their first frames are shown. The fields
 * surfaceView, localViewAttached, joinedChannel and remoteUids are shared by the broadcast, render
 * and release paths. Creation via create() registers the lifecycle observer, and onDestroy clears
 * the static instance and releases local media.
 */
package com.ixriza.xgq.features.room.agora

import android.view.SurfaceView
import com.bramelix.yingsi.App
import com.bramelix.yingsi.core.bo.RoomChannelInfoEntity
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.room.BlindDateRoomActivity
import com.ixriza.xgq.agora.streaming.beauty.BeautyManager
import com.ixriza.xgq.agora.streaming.utils.PrefManager
import com.ixriza.xgq.features.debug.DebugUtils
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.BeautyOptions
import io.agora.rtc.video.CameraCapturerConfiguration
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import io.agora.streaming.VideoDeviceEventHandler
import java.lang.ref.WeakReference
import java.util.Collections
import unnamed.AgoraEngine
import unnamed.BeautyConstants
import unnamed.EventHandlerRegistry
import unnamed.LifecycleObserver
import unnamed.LifecycleOwner
import unnamed.LimitedSet
import unnamed.LocalVideoView
import unnamed.Logger
import unnamed.RoomSessionManager
import unnamed.UserVideoManager

/**
 * Registers itself as a lifecycle observer in init so that onResume and onDestroy can restore or
 * tear down engine state.
 */
class RoomAgoraRtcManager(activity: BlindDateRoomActivity) : LifecycleObserver {
    /**
     * Held weakly so the manager does not keep the activity alive; every use checks get() and
     * returns early on null.
     */
    private val activityRef: WeakReference<BlindDateRoomActivity> = WeakReference(activity)
    val engine: AgoraEngine = AgoraEngine.getInstance()
    /**
     * The registry becomes the engine's single event handler, and rtcEventHandler plus anything
     * passed to addEventHandler are added to it.
     */
    private val handlerRegistry = EventHandlerRegistry()
    private val deviceErrorHandler = DeviceErrorHandler()
    private val rtcEventHandler = RtcEventHandler()
    private val localVideo = LocalVideoView()

    /**
     * Read once at construction; getLocalUid reads the stored value again while the cached one is
     * below 1.
     */
    private var cachedUid: Long = UserInfoSp.getInstance().uid
    /**
     * Filled only when a remote first frame is shown and emptied on offline, uid change or
     * destroy; the synchronized wrapper makes each individual call atomic.
     */
    private val remoteUids: MutableSet<Long> = Collections.synchronizedSet(LimitedSet(10))

    private var surfaceView: SurfaceView? = null
    /**
     * True only while startLocalBroadcast has bound a camera SurfaceView; release resets it and
     * onResume checks it.
     */
    private var localViewAttached = false
    /**
     * Volatile because onJoinChannelSuccess sets it from an SDK callback while joinChannel reads
     * it from the caller's thread.
     */
    @Volatile
    private var joinedChannel = false

    init {
        activity.lifecycle.addObserver(this)
        Logger.info("sdkVersion=${AgoraEngine.getSdkVersion()}")
        addEventHandler(rtcEventHandler)
        engine.setEventHandler(handlerRegistry)
        localVideo.attach(activityRef.get())
        // Local first frames are forwarded with elapsed 0, so they take the same posted
        // showLocalVideo path as the SDK callback.
        localVideo.setOnFirstFrameListener { joined, width, height ->
            rtcEventHandler.onFirstLocalVideoFrame(width, height, 0)
        }
    }

    /**
     * 获取本地用户 uid
     */
    fun getLocalUid(): Long {
        // A value below 1, such as 0 before a uid is stored, counts as unknown, so each call
        // retries until a valid uid is cached.
        if (cachedUid < 1) {
            cachedUid = UserInfoSp.getInstance().uid
        }
        return cachedUid
    }

    /**
     * 是否远端 uid
     */
    fun isRemoteUid(uid: Long): Boolean {
        // True only for uids whose first remote frame was shown and that have not since gone
        // offline.
        return remoteUids.contains(uid)
    }

    /**
     * 设置角色类型
     */
    fun applyClientRole(audioOnly: Boolean) {
        // Local preview, audio and any camera surface are released before the engine is dropped to
        // the audience role.
        release()
        engine.getRtcEngine()?.run {
            setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
            // The first argument of enableAudioVolumeIndication is the report interval in
            // milliseconds, so audio rooms get reports every 300 ms and video rooms pass 0, which
            // turns the reports off.
            if (RoomSessionManager.getInstance().isAudioRoom()) {
                disableVideo()
                engine.getRtcEngine()?.enableAudioVolumeIndication(
                    300,
                    3,
                    false
                )
            } else {
                enableVideo()
                engine.getRtcEngine()?.enableAudioVolumeIndication(0, 3, false)
            }
        }
    }

    fun startLocalBroadcast() {
        //如果不是音视频类型，则直接return
        val data = RoomSessionManager.getInstance()
        // Only audio-video rooms broadcast; the method also stops if the activity or the room
        // start entity is gone.
        if (!data.isAudioVideoRoom()) {
            return
        }
        val activity = activityRef.get() ?: return
        val entity = data.getRoomStartEntity() ?: return

        // The engine must be initialised before the client role and the media settings below are
        // applied.
        engine.initEngine(App.getContext())

        // 设置 client role
        engine.getRtcEngine()?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)

        val audioOnly = data.isAudioRoom()
        // The local user's seat position, which is used both to pick the user info and to choose
        // the seat to show.
        val pos = entity.getBroadcasterPos(UserInfoSp.getInstance().uid)

        // 显示用户并拿到 local video SurfaceView
        val userInfoEntity = entity.getUserInfo(pos)
        // In audio-only mode the seat is shown with a null view and no camera surface is made;
        // otherwise a new SurfaceView is tied to the localVideo callbacks, handed to the engine,
        // shown in the seat and marked attached.
        surfaceView = if (audioOnly) {
            localViewAttached = false
            activity.getUserVideoManager().showUserVideo(pos, userInfoEntity, null)
            null
        } else {
            SurfaceView(activity.applicationContext).also {
                it.holder.addCallback(localVideo)
                engine.setLocalSurfaceView(it)
                activity.getUserVideoManager().showUserVideo(pos, userInfoEntity, it)
                localViewAttached = true
            }
        }

        engine.startPreview()

        engine.setAudioEnabled(true)

        // 更新语音和麦克风状态
        updateVoiceState()

        if (audioOnly) {
            // 语音模式
            engine.getRtcEngine()?.disableVideo()
            engine.setVideoEnabled(false)
            engine.muteLocalVideo(true)
            engine.getRtcEngine()?.enableAudioVolumeIndication(300, 3, false)
        } else {
            engine.getRtcEngine()?.run {
                // Front camera, with the performance output preference.
                setCameraCapturerConfiguration(
                    CameraCapturerConfiguration(
                        CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_PERFORMANCE,
                        CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
                    )
                )
            }
            engine.getRtcEngine()?.enableVideo()
            engine.startVideoSource()

            // Registered only on the video path and removed in release; onResume reads its error
            // flag.
            engine.addVideoDeviceEventHandler(deviceErrorHandler)

            engine.setVideoEnabled(true)

            // 没有频道信息时使用 360x360
            val channelInfo = RoomSessionManager.getInstance().getRoomStartEntity()?.channelInfo
            // For example, channelInfo 540x960 gives switchResolution(540, 960), and a missing
            // channelInfo gives 360x360.
            val result = if (channelInfo != null) {
                engine.switchResolution(channelInfo.width, channelInfo.height)
            } else {
                engine.switchResolution(360, 360)
            }
            Logger.info("switchResolution=$result")
            engine.muteLocalVideo(false)
            engine.getRtcEngine()?.enableAudioVolumeIndication(0, 3, false)

            engine.addLocalVideoCallback(localVideo)

            // 设置美颜
            engine.setBeautyEnabled(true)
            // The result of applyBeautyConfig is only logged, so the broadcast continues even when
            // it returns false.
            Logger.debug("agoraBeautyConfig=${applyBeautyConfig()}")
            BeautyManager.initCacheValue2()
        }
    }

    /**
     * A broadcaster's mic is muted unless isMyVoiceEnable is true, and in audio rooms local video
     * is also muted. Any other role has both audio and video muted. Nothing happens without a room
     * start entity.
     */
    fun updateVoiceState() {
        val data = RoomSessionManager.getInstance()
        val entity = data.getRoomStartEntity() ?: return
        // 判断是否允许语音，如果麦位不对，则禁音
        if (entity.isBroadcaster) {
            // 主播角色
            val voiceEnable = entity.isMyVoiceEnable
            engine.muteLocalAudio(!voiceEnable)
            if (data.isAudioRoom()) {
                engine.muteLocalVideo(true)
            }
        } else {
            // 观众角色
            engine.muteLocalAudio(true)
            engine.muteLocalVideo(true)
        }
    }

    /**
     * 渲染远端的画面
     */
    fun renderRemoteVideo(uid: Long) {
        // 在麦上才绑定视频
        if (!RoomSessionManager.getInstance().isBroadcaster(uid)) {
            // Only uids in the room's broadcaster list are rendered.
            return
        }

        // A uid already in remoteUids has had its first frame shown, so it is not bound again.
        if (isRemoteUid(uid)) {
            return
        }

        val activity = activityRef.get() ?: return
        val audioVideoRole = RoomSessionManager.getInstance()
        val entity = audioVideoRole.getRoomStartEntity() ?: return

        // 如果不在麦上，则不渲染画面
        val intUid = uid.toInt()
        val pos = entity.getBroadcasterPos(intUid)
        // A negative seat position means the uid has no seat, so both of its remote streams are
        // muted; a uid already showing video is left alone.
        if (pos < 0) {
            engine.getRtcEngine()?.run {
                muteRemoteAudioStream(intUid, true)
                muteRemoteVideoStream(intUid, true)
            }
            return
        } else if (activity.getUserVideoManager().isShowUserVideo(intUid)) {
            Logger.debug("doRenderRemoteUi: $uid, 用户已显示视频")
            return
        }

        val audioOnly = audioVideoRole.isAudioRoom()
        engine.getRtcEngine()?.run {
            muteRemoteAudioStream(intUid, false)
            // Audio is always unmuted here, and video stays muted only in audio rooms.
            muteRemoteVideoStream(intUid, audioOnly)
        }

        // 如果不是纯语音模式，则创建 RtcRender 并绑定
        val user = entity.getUserInfo(pos) ?: return
        // A renderer view is created only in video rooms; in audio rooms the seat gets a null
        // view.
        val videoView = if (audioOnly) {
            null
        } else {
            RtcEngine.CreateRendererView(activity.applicationContext)
        }

        if (videoView != null) {
            // If the uid is the local user, the new view is set up as the local canvas instead of
            // a remote one.
            if (getLocalUid() == uid) {
                Logger.debug("local video: $uid")
                engine.getRtcEngine()?.setupLocalVideo(VideoCanvas(videoView, 1, intUid))
            } else {
                Logger.debug("remote video: $uid")
                engine.setupRemoteVideo(VideoCanvas(videoView, 1, intUid))
            }
        }
        val userVideoManager = activity.getUserVideoManager()
        userVideoManager.showUserVideo(
            pos,
            user,
            videoView
        )
        // After the seat view is placed, the seat bindings are refreshed from the room info.
        userVideoManager.bindRoomUserToView(entity.roomInfo)
    }

    /**
     * 加入频道
     */
    fun joinChannel(entity: RoomChannelInfoEntity) {
        // joinedChannel becomes true only in onJoinChannelSuccess, so calls made before that
        // callback still reach engine.joinChannel.
        if (joinedChannel) {
            return
        }

        val key = entity.channelKey
        val name = entity.channelName
        val encryMode = entity.encryMode
        val encryKey = entity.encryKey
        val uid = getLocalUid()
        Logger.debug(entity.toString())
        // The Long uid is narrowed with toInt, because the SDK takes an Int uid.
        engine.joinChannel(key, name, encryMode, encryKey, uid.toInt())
    }

    /**
     * 绑定本地视频SurfaceView
     */
    fun bindSurfaceView() {
        // Does nothing unless startLocalBroadcast created a camera view that release has not
        // cleared.
        if (surfaceView == null) {
            return
        }
        engine.setLocalSurfaceView(surfaceView)
    }

    /**
     * 应用视频编码参数
     */
    fun applyVideoEncoding() {
        //语音暂时不用设置
        if (RoomSessionManager.getInstance().isAudioRoom()) {
            return
        }
        val channelInfo = RoomSessionManager.getInstance().getRoomStartEntity()?.channelInfo ?: return
        // Mode 1 gives fixed landscape; every other value gives fixed portrait.
        val orientationMode = if (channelInfo.mode == 1)
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE
        else
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        // A rate with no matching enum entry falls back to 24. For example, channelInfo.fps = 25 becomes
        // FRAME_RATE_FPS_24.
        val fps = VideoEncoderConfiguration.FRAME_RATE.values().find { it.value == channelInfo.fps }
            ?: VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24
        // Width, height and bitrate come straight from channelInfo; only the frame rate is mapped.
        val videoConfig = VideoEncoderConfiguration(
            channelInfo.width,  //宽
            channelInfo.height,  //高
            fps,  //帧率
            channelInfo.bit,  //码率
            orientationMode //横竖屏
        )

        //这里设置视频的编码层参数
        engine.getRtcEngine()?.setVideoEncoderConfiguration(videoConfig)

        //本地缓存下预览的参数
        PrefManager.setVideoWidth(App.getContext(), channelInfo.width)
        PrefManager.setVideoHeight(App.getContext(), channelInfo.height)
        // The resolved rate is cached, not channelInfo.fps, so the preview uses what the encoder was given.
        PrefManager.setVideoFrameRate(App.getContext(), fps.value)
        PrefManager.setVideoBitrate(App.getContext(), channelInfo.bit)
    }

    fun addEventHandler(handler: IRtcEngineEventHandler?) {
        handlerRegistry.addHandler(handler)
    }

    fun removeEventHandler(handler: IRtcEngineEventHandler?) {
        handlerRegistry.removeHandler(handler)
    }

    /**
     * Runs on the activity's handler; the runnable is dropped if the activity or its handler is
     * gone. The default delay of 0 still defers it to a later loop pass.
     */
    fun postDelayed(delayMillis: Long = 0L, runnable: Runnable) {
        activityRef.get()?.getHandler()?.postDelayed(runnable, delayMillis)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Only when a camera view is attached and a device error was recorded is video turned off
        // and on again, and then the flag is cleared.
        if (localViewAttached && deviceErrorHandler.isDeviceError) {
            engine.setVideoEnabled(false)
            engine.setVideoEnabled(true)
            deviceErrorHandler.isDeviceError = false
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The static instance is cleared first when it still refers to this manager, so
        // getInstance() returns null during and after its teardown.
        if (instance === this) {
            // The identity check keeps a newer instance set by create() from being cleared by an
            // older manager's destroy.
            instance = null
        }

        // Remote tracking and seat views are cleared before local media is released; the activity
        // reference is dropped last.
        remoteUids.clear()
        activityRef.get()?.getUserVideoManager()?.removeUserVideo(-1)
        release()
        activityRef.clear()
        super.onDestroy(owner)
    }

    /**
     * Leaves the channel, resets joinedChannel so joinChannel can run again, and drops remote uids
     * and local media.
     */
    fun leaveIfUidChanged(oldUid: Long, newUid: Long) {
        if (oldUid == newUid) {
            return
        }

        engine.leaveChannel()
        setJoined(false)
        remoteUids.clear()
        release()
    }

    /**
     * 美颜
     */
    fun applyBeautyConfig(): Boolean {
        // Returns false when the raw engine is not yet created.
        val rtcEngine = engine.getRtcEngine() ?: return false
        val beautyConfig = SystemConfigSp.getInstance().beautyAppConfig
        if (beautyConfig == null) {
            Logger.debug("服务器没有返回美颜配置，默认开启")
            // Without server config, beauty is enabled with the default options; the result is
            // true only if the SDK returns 0.
            return rtcEngine.setBeautyEffectOptions(true, BeautyConstants.DEFAULT_OPTIONS) == 0
        } else {
            if (beautyConfig.status == 1) {
                Logger.debug("使用服务器配置的美颜：$beautyConfig")
                // With status 1, contrastLevel is passed as is and the other three values are
                // divided by 10; for example, lightening 7 becomes 0.7. Any other status disables
                // beauty, and the method returns true unless the SDK call gives a non-zero result.
                if (rtcEngine.setBeautyEffectOptions(
                        true,
                        BeautyOptions(
                            beautyConfig.contrastLevel,
                            beautyConfig.lightening / 10f,
                            beautyConfig.smoothness / 10f,
                            beautyConfig.redness / 10f
                        )
                    ) != 0
                ) {
                    return false
                }
            } else {
                Logger.debug("服务器关闭了美颜")
                if (rtcEngine.setBeautyEffectOptions(false, BeautyConstants.DEFAULT_OPTIONS) != 0) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 清除声网渲染画面
     */
    fun clearVideo() {
        // joinedChannel is not reset here, so joinChannel stays blocked until setJoined(false) is
        // called.
        engine.leaveChannel()
        engine.setLocalSurfaceView(null)
    }

    /**
     * 释放声网视频SurfaceView
     */
    @Synchronized
    fun release() {
        // Audio is stopped on every call, while the video teardown runs only when a surfaceView
        // exists. surfaceView is nulled first, so a repeated call or an audio-only broadcast skips
        // that block.
        localViewAttached = false
        engine.setAudioEnabled(false)
        engine.stopPreview()
        engine.muteLocalAudio(true)

        val view = surfaceView
        if (view != null) {
            surfaceView = null
            engine.muteLocalVideo(true)
            engine.setVideoEnabled(false)
            engine.removeLocalVideoCallback(localVideo)
            engine.setLocalSurfaceView(null)
            engine.removeVideoDeviceEventHandler(deviceErrorHandler)
            view.holder?.removeCallback(localVideo)
            engine.stopVideoSource()

            localVideo.release()
        }
    }

    /**
     * 释放视频资源
     */
    fun releaseResources() {
        // Same effect as calling release directly.
        release()
    }

    /**
     * 提供给外部使用的强制通知回调事件
     */
    fun notifyUserOffline(uid: Int, reason: Int) {
        // Lets external callers feed an offline event into the same posted handling as the SDK
        // callback.
        rtcEventHandler.onUserOffline(uid, reason)
    }

    /**
     * Each callback defers UI work with postDelayed, so seat updates run on the activity's handler
     * rather than the SDK thread.
     */
    inner class RtcEventHandler : IRtcEngineEventHandler() {

        /**
         * 显示本地视图
         */
        private fun showLocalVideo() {
            val activity = activityRef.get() ?: return
            activity.getUserVideoManager().onUserVideoShow(getLocalUid().toInt(), true)
        }

        private fun showRemoteVideo(uid: Int) {
            activityRef.get()?.getUserVideoManager()?.onUserVideoShow(uid, true)
            // 更新远程 uid
            remoteUids.add(uid.toLong())
        }

        /**
         * Skips activities that are finishing or destroyed; renderRemoteVideo checks the
         * broadcaster list and seat itself.
         */
        private fun renderRemoteUi(
            activity: BlindDateRoomActivity,
            uid: Int
        ) {
            if (activity.isFinishing || activity.isActivityDestroyed()) {
                Logger.debug("doRenderRemoteUi: $uid, ${activity.isFinishing}, ${activity.isActivityDestroyed()}")
                return
            }

            val audioVideoRole = RoomSessionManager.getInstance()
            if (audioVideoRole.isBroadcaster(uid.toLong())) {
                renderRemoteVideo(uid.toLong())
            }
        }

        private fun handleUserOffline(
            reason: Int,
            uid: Int,
            userVideoManager: UserVideoManager
        ) {
            // 掉线只隐藏画面，其他原因只处理退出和变为观众
            when (reason) {
                // A dropped user only has its video hidden and stays in remoteUids; quit and
                // become-audience go on below, and any other reason is ignored.
                Constants.USER_OFFLINE_DROPPED -> {
                    userVideoManager.onUserVideoShow(uid, false)
                    return
                }
                Constants.USER_OFFLINE_QUIT, Constants.USER_OFFLINE_BECOME_AUDIENCE -> {
                }
                else -> return
            }

            val data = RoomSessionManager.getInstance()
            val longUid = uid.toLong()
            // 上下麦判断
            val isBroadcaster = data.isBroadcaster(longUid)

            // Since && binds tighter than ||, this covers a known remote uid or any broadcaster
            // other than the local user. Only a quit removes the uid from the broadcaster list.
            if (isRemoteUid(longUid) || isBroadcaster && longUid != getLocalUid()) {
                if (reason == Constants.USER_OFFLINE_QUIT) {
                    data.removeBroadcaster(longUid)
                }

                // 移除 uid
                remoteUids.remove(longUid)

                engine.removeRemoteVideo(uid)
                userVideoManager.onUserOffline(uid, isBroadcaster)
                userVideoManager.onUserVideoShow(uid, false)
            }
        }

        /**
         * SDK 回调显示本地视频
         */
        override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {
            // No super call; the local view is shown on the handler's next pass.
            postDelayed {
                showLocalVideo()
            }
        }

        override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
            postDelayed {
                showRemoteVideo(uid)
            }
        }

        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            // Sets the flag that joinChannel checks.
            setJoined(true)
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            // The activity is captured now; renderRemoteUi checks its state again when the posted
            // runnable runs.
            val activity = activityRef.get() ?: return
            postDelayed {
                renderRemoteUi(activity, uid)
            }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            // The UserVideoManager is captured at callback time; if the activity is already gone,
            // the event is dropped.
            val userVideoManager = activityRef.get()?.getUserVideoManager() ?: return
            postDelayed {
                handleUserOffline(reason, uid, userVideoManager)
            }
        }
    }

    fun setJoined(joined: Boolean) {
        joinedChannel = joined
    }

    /**
     * Any non-zero error sets the flag, and only onResume clears it after video is turned off and
     * on.
     */
    class DeviceErrorHandler : VideoDeviceEventHandler() {
        var isDeviceError: Boolean = false

        override fun onVideoDeviceError(error: Int) {
            DebugUtils.log("video device error: $error")
            if (error != 0) {
                isDeviceError = true
            }
        }
    }

    fun scheduleRoomRefresh() {
        val activity = activityRef.get() ?: return
        // Room type defaults to 1 when there is no room info; startLocalBroadcast runs only from
        // the permission callback.
        activity.permissionChecker.checkPermissions(RoomSessionManager.getInstance().getRoomInfo()?.type ?: 1) {
            startLocalBroadcast()
        }
    }

    companion object {
        /**
         * The single shared manager, which only create(), setInstance and onDestroy change.
         */
        private var instance: RoomAgoraRtcManager? = null

        fun setInstance(instance: RoomAgoraRtcManager?) {
            this.instance = instance
        }

        fun getInstance(): RoomAgoraRtcManager? {
            return instance
        }

        /**
         * The old instance is cleared before construction, so getInstance returns null until the
         * new manager is fully built.
         */
        fun create(activity: BlindDateRoomActivity): RoomAgoraRtcManager {
            setInstance(null)
            return RoomAgoraRtcManager(activity).also {
                setInstance(it)
            }
        }
    }
}
