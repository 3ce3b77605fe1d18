package unnamed

import android.content.Context
import android.view.SurfaceView
import org.greenrobot.eventbus.Subscribe

/**
 * One room's audio/video session on an RTC back end (RtcManager.create picks it by the room's
 * category). A back end provides the engine operations; the room (RoomRtcManager) and the music
 * player (MusicPlayerManager) call the operations below them, which map onto those.
 */
abstract class AbstractRtcEngine {
    private var joinParams: RoomJoinParams? = null
    private val roomListeners = LinkedHashSet<RoomEventListener>()

    fun getJoinParams(): RoomJoinParams? = joinParams

    fun saveJoinParams(params: RoomJoinParams) {
        joinParams = params
    }

    fun getRoomListeners(): MutableSet<RoomEventListener> = roomListeners

    abstract fun leaveRoom()
    abstract fun reset()
    abstract fun enableVolumeReport(liveIndicationConfig: AudioVolumeIndicationConfig)
    abstract fun createLocalView(context: Context?): SurfaceView?
    abstract fun setLocalCanvas(liveVideoCanvas: LiveVideoCanvas): Boolean
    abstract fun setBeautyEffect(liveBeautyEffect: LiveBeautyEffect)
    abstract fun pauseAudio()
    abstract fun startAudio()
    abstract fun resumeAudio()
    abstract fun pauseVideo()
    abstract fun startVideo()
    abstract fun resumeVideo()
    abstract fun setCamera(params: CameraParams)
    abstract fun updateToken()
    abstract fun setRemoteCanvas(liveVideoCanvas: LiveVideoCanvas)
    abstract fun joinRoom(roomJoinParams: RoomJoinParams?): Boolean
    abstract fun setUserRole(userRoleParams: UserRoleParams)
    abstract fun removeEventHandler(roomListener: RoomEventListener)
    abstract fun addEventHandler(roomListener: RoomEventListener)
    abstract fun startAudioMixing(audioMixingParams: AudioMixingParams): Boolean
    abstract fun stopAudioMixing(): Boolean
    abstract fun pauseAudioMixing(): Boolean
    abstract fun resumeAudioMixing(): Boolean
    abstract fun getAudioMixingPosition(): Int
    abstract fun getAudioMixingDuration(): Int
    abstract fun setAudioMixingVolume(volume: Int): Boolean
    abstract fun stopAudioCapture()
    abstract fun stopVideoCapture()
    abstract fun setAudioPublished(isPublish: Boolean)
    abstract fun subscribeVideo(userId: Int)
    abstract fun subscribeAudio(uid: Int)
    abstract fun unsubscribeVideo(userId: Int)
    abstract fun unsubscribeAudio(userId: Int)
    abstract fun publishVideo(isPublish: Boolean)
    abstract fun setVideoEncoderConfig(config: VideoEncoderConfig2)
    abstract fun releaseHandlers()

    /** Leaves the room and drops every listener and the saved join; the back end then frees its own parts. */
    open fun release() {
        releaseHandlers()
        roomListeners.clear()
        leaveRoom()
        joinParams = null
        ConfigHolder.instance.unregister(this)
    }

    /** The engine's room token is about to expire. */
    @Subscribe
    fun onTokenWillExpireEvent(event: TokenWillExpireEvent) {
        updateToken()
    }

    fun joinChannel(options: ChannelOptions): Boolean =
        joinRoom(RoomJoinParams(options.channelName, options.uid, options.channelKey))

    fun leaveChannel() = leaveRoom()

    /** The listeners' onConnected: the room's token needs renewing. */
    fun handleConnected() = updateToken()

    fun setClientRole(params: UserRoleParams) = setUserRole(params)

    fun setupLocalVideo(canvas: LiveVideoCanvas) = setLocalCanvas(canvas)

    fun setupRemoteVideo(canvas: LiveVideoCanvas) = setRemoteCanvas(canvas)

    fun createRendererView(context: Context?): SurfaceView? = createLocalView(context)

    fun setBeautyOptions(effect: LiveBeautyEffect) = setBeautyEffect(effect)

    fun setCameraConfig(params: CameraParams) = setCamera(params)

    fun setAudioVolumeIndication(config: AudioVolumeIndicationConfig) = enableVolumeReport(config)

    fun enableVideo() = resumeVideo()

    fun disableVideo() = pauseVideo()

    fun startLocalVideo() = startVideo()

    fun stopLocalVideo() = stopVideoCapture()

    fun startLocalAudio() = startAudio()

    fun stopLocalAudio() = stopAudioCapture()

    fun publishLocalAudio(publish: Boolean) = setAudioPublished(publish)

    fun publishLocalVideo(publish: Boolean) = publishVideo(publish)

    /** Opens the local mic and publishes it. */
    fun enableMic() {
        startAudio()
        setAudioPublished(true)
    }

    fun disableMic() {
        setAudioPublished(false)
        stopAudioCapture()
    }

    fun startRemoteVideo(uid: Int) = subscribeVideo(uid)

    fun stopRemoteVideo(uid: Int) = unsubscribeVideo(uid)

    fun startRemoteAudio(uid: Int) = subscribeAudio(uid)

    fun stopRemoteAudio(uid: Int) = unsubscribeAudio(uid)

    fun play(params: AudioMixingParams): Boolean = startAudioMixing(params)

    fun pause(): Boolean = pauseAudioMixing()

    fun resume(): Boolean = resumeAudioMixing()

    fun stop(): Boolean = stopAudioMixing()

    fun adjustVolume(volume: Int): Boolean = setAudioMixingVolume(volume)

    fun getCurrentPosition(): Int = getAudioMixingPosition()

    fun getDuration(): Int = getAudioMixingDuration()
}
