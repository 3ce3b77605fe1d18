package unnamed

import android.content.Context
import android.view.SurfaceView
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.BeautyOptions
import io.agora.rtc.video.CameraCapturerConfiguration
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration

/**
 * A room's session on the Agora RTC 3.x engine (rooms of category 1). The engine is shared, so one
 * channel is joined at a time. The 3.x engine in use mixes no music here: the mixing calls report
 * failure.
 */
class AgoraEngine(val channelName: String) : AbstractRtcEngine() {
    private val engine: RtcEngine = RtcManager.getRtcEngine()

    override fun leaveRoom() {
        engine.leaveChannel()
    }

    override fun reset() {
    }

    override fun enableVolumeReport(liveIndicationConfig: AudioVolumeIndicationConfig) {
        // A zero or negative interval turns the report off.
        val interval = if (liveIndicationConfig.isEnable) liveIndicationConfig.interval else 0
        engine.enableAudioVolumeIndication(interval, liveIndicationConfig.smooth, false)
    }

    override fun createLocalView(context: Context?): SurfaceView? =
        if (context == null) null else RtcEngine.CreateRendererView(context)

    override fun setLocalCanvas(liveVideoCanvas: LiveVideoCanvas): Boolean =
        engine.setupLocalVideo(VideoCanvas(liveVideoCanvas.view, RENDER_MODE_HIDDEN, liveVideoCanvas.uid)) == 0

    override fun setBeautyEffect(liveBeautyEffect: LiveBeautyEffect) {
        val options = BeautyOptions(
            liveBeautyEffect.lighteningLevel, liveBeautyEffect.lightening,
            liveBeautyEffect.smoothness, liveBeautyEffect.rednessLevel
        )
        engine.setBeautyEffectOptions(liveBeautyEffect.enable, options)
    }

    override fun pauseAudio() {
        engine.muteLocalAudioStream(true)
    }

    override fun startAudio() {
        engine.muteLocalAudioStream(false)
    }

    override fun resumeAudio() {
        engine.muteLocalAudioStream(false)
    }

    override fun pauseVideo() {
        engine.disableVideo()
    }

    override fun startVideo() {
        engine.enableLocalVideo(true)
        engine.startPreview()
    }

    override fun resumeVideo() {
        engine.enableVideo()
    }

    override fun setCamera(params: CameraParams) {
        val direction = if (params.cameraFacing == 1) {
            CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
        } else {
            CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR
        }
        engine.setCameraCapturerConfiguration(
            CameraCapturerConfiguration(CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_AUTO, direction)
        )
    }

    /** The 3.x engine renews a token only by joining again; the room keeps its saved join. */
    override fun updateToken() {
    }

    override fun setRemoteCanvas(liveVideoCanvas: LiveVideoCanvas) {
        engine.setupRemoteVideo(VideoCanvas(liveVideoCanvas.view, RENDER_MODE_HIDDEN, liveVideoCanvas.uid))
    }

    override fun joinRoom(roomJoinParams: RoomJoinParams?): Boolean {
        if (roomJoinParams == null || roomJoinParams.channelName != channelName) {
            return false
        }
        saveJoinParams(roomJoinParams)
        val uid = roomJoinParams.userId.toIntOrNull() ?: 0
        return engine.joinChannel(roomJoinParams.token, channelName, null, uid) == 0
    }

    override fun setUserRole(userRoleParams: UserRoleParams) {
        engine.setClientRole(
            if (userRoleParams.roleType == 1) Constants.CLIENT_ROLE_BROADCASTER else Constants.CLIENT_ROLE_AUDIENCE
        )
    }

    override fun removeEventHandler(roomListener: RoomEventListener) {
        RtcManager.getAgoraDispatcher().remove(roomListener)
        getRoomListeners().remove(roomListener)
    }

    override fun addEventHandler(roomListener: RoomEventListener) {
        RtcManager.getAgoraDispatcher().add(roomListener)
        getRoomListeners().add(roomListener)
    }

    override fun startAudioMixing(audioMixingParams: AudioMixingParams): Boolean = false

    override fun stopAudioMixing(): Boolean = false

    override fun pauseAudioMixing(): Boolean = false

    override fun resumeAudioMixing(): Boolean = false

    override fun getAudioMixingPosition(): Int = 0

    override fun getAudioMixingDuration(): Int = 0

    override fun setAudioMixingVolume(volume: Int): Boolean = false

    override fun stopAudioCapture() {
        engine.muteLocalAudioStream(true)
    }

    override fun stopVideoCapture() {
        engine.stopPreview()
        engine.enableLocalVideo(false)
    }

    override fun setAudioPublished(isPublish: Boolean) {
        engine.muteLocalAudioStream(!isPublish)
    }

    override fun subscribeVideo(userId: Int) {
        engine.muteRemoteVideoStream(userId, false)
    }

    override fun subscribeAudio(uid: Int) {
        engine.muteRemoteAudioStream(uid, false)
    }

    override fun unsubscribeVideo(userId: Int) {
        engine.muteRemoteVideoStream(userId, true)
    }

    override fun unsubscribeAudio(userId: Int) {
        engine.muteRemoteAudioStream(userId, true)
    }

    override fun publishVideo(isPublish: Boolean) {
        engine.muteLocalVideoStream(!isPublish)
    }

    override fun setVideoEncoderConfig(config: VideoEncoderConfig2) {
        val frameRate = VideoEncoderConfiguration.FRAME_RATE.values().lastOrNull { it.value <= config.frameRate }
            ?: VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15
        // Orientation 1 follows the content, any other value keeps portrait.
        val orientation = if (config.orientationMode == 1) {
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
        } else {
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        }
        engine.setVideoEncoderConfiguration(
            VideoEncoderConfiguration(config.width, config.height, frameRate, config.bitrate, orientation)
        )
    }

    override fun releaseHandlers() {
        RtcManager.getAgoraDispatcher().removeAll(getRoomListeners())
    }

    companion object {
        /** Agora's render mode that crops the video to fill the view. */
        private const val RENDER_MODE_HIDDEN = 1
    }
}
