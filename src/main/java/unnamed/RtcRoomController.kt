/*
 * Drives one room of the RTC engine for a fixed channel name. Construction creates the room and
 * registers the controller with ConfigHolder, and joinRoom saves the join parameters and enters
 * the room. The other overrides map app-level calls onto either the engine (capture, beauty,
 * encoder, audio mixing, canvases) or the room (publish, subscribe, pause, token, visibility).
 * Room calls are skipped while the room is null, which holds after release until joinRoom creates
 * a new one. Listeners are kept both in RtcManager's event dispatcher and in this controller's own
 * list.
 */
package unnamed

import android.content.Context
import android.view.SurfaceView

import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCRoomConfig
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.UserInfo
import com.ss.bytertc.engine.VideoCanvas
import com.ss.bytertc.engine.VideoEncoderConfig
import com.ss.bytertc.engine.data.AudioMixingConfig
import com.ss.bytertc.engine.data.AudioMixingType
import com.ss.bytertc.engine.data.AudioPropertiesConfig
import com.ss.bytertc.engine.data.CameraId
import com.ss.bytertc.engine.data.EffectBeautyMode
import com.ss.bytertc.engine.data.StreamIndex
import com.ss.bytertc.engine.type.ChannelProfile
import com.ss.bytertc.engine.type.MediaStreamType
import com.ss.bytertc.engine.type.PauseResumeControlMediaType
import com.ss.bytertc.engine.video.VideoCaptureConfig

class RtcRoomController(val channelName: String) : AbstractRtcEngine() {

    /**
     * The engine is taken from RtcManager at construction; it must be initialized before the init
     * block below runs createRoom.
     */
    val rtcVideo: RTCVideo = RtcManager.getRtcVideo()

    var rtcRoom: RTCRoom? = null

    fun createRoom(): RTCRoom {
        // Each room created gets a new VolcanoRTCRoomEventHandler; the ConfigHolder registration
        // is skipped when already registered, so recreating the room after release does not
        // register twice.
        val rtcRoom = rtcVideo.createRTCRoom(channelName)
        rtcRoom.setRTCRoomEventHandler(VolcanoRTCRoomEventHandler())
        ConfigHolder.instance.takeUnless { it.isRegistered(this) }?.register(this)
        return rtcRoom!!
    }

    fun getRoom(): RTCRoom? {
        return rtcRoom
    }

    override fun leaveRoom() {
        rtcRoom?.leaveRoom()
    }

    /**
     * Placed after the rtcRoom declaration so its null initializer runs first; if it were moved
     * above it, the room built here would be overwritten with null.
     */
    init {
        rtcRoom = createRoom()
    }

    override fun reset() {
    }

    /**
     * 启用媒体流的音量轮询
     */
    override fun enableVolumeReport(liveIndicationConfig: AudioVolumeIndicationConfig) {
        // Maps interval and isEnable into the engine's config; the smooth field is not passed on.
        val audioPropertiesConfig = AudioPropertiesConfig(
            liveIndicationConfig.interval,
            liveIndicationConfig.isEnable,
            false
        )
        rtcVideo.enableAudioPropertiesReport(audioPropertiesConfig)
    }

    /**
     * 创建本地画布
     */
    override fun createLocalView(context: Context?): SurfaceView? {
        // Returns null for a null context or a released room; otherwise a fresh SurfaceView that
        // is attached to the engine only through setLocalCanvas.
        if (context == null) {
            return null
        }
        val surfaceView: SurfaceView? = if (rtcRoom == null) {
            null
        } else {
            SurfaceView(context)
        }
        return surfaceView
    }

    override fun setLocalCanvas(liveVideoCanvas: LiveVideoCanvas): Boolean {
        val canvas = VideoCanvas(
            liveVideoCanvas.view,
            VideoCanvas.RENDER_MODE_HIDDEN,
            liveVideoCanvas.channelName,
            liveVideoCanvas.uid.toString(),
            false
        )
        val result = rtcVideo.setLocalVideoCanvas(StreamIndex.STREAM_INDEX_MAIN, canvas)
        // True only when the engine returns 0; any other code counts as failure.
        return result == 0
    }

    /**
     * 设置美容的效果
     */
    override fun setBeautyEffect(liveBeautyEffect: LiveBeautyEffect) {
        // Disabling also writes 0f to all three beauty modes, rather than only switching the
        // effect off.
        rtcVideo.enableEffectBeauty(liveBeautyEffect.enable)
        if (liveBeautyEffect.enable) {
            rtcVideo.setBeautyIntensity(
                EffectBeautyMode.EFFECT_SMOOTH_MODE,
                liveBeautyEffect.sharpness
            )
            rtcVideo.setBeautyIntensity(
                EffectBeautyMode.EFFECT_SHARPEN_MODE,
                liveBeautyEffect.rednessLevel
            )
            rtcVideo.setBeautyIntensity(
                EffectBeautyMode.EFFECT_WHITE_MODE,
                liveBeautyEffect.whiteness
            )
        } else {
            rtcVideo.setBeautyIntensity(EffectBeautyMode.EFFECT_SMOOTH_MODE, 0f)
            rtcVideo.setBeautyIntensity(EffectBeautyMode.EFFECT_SHARPEN_MODE, 0f)
            rtcVideo.setBeautyIntensity(EffectBeautyMode.EFFECT_WHITE_MODE, 0f)
        }
    }

    /**
     * Stops capture, unpublishes local audio and pauses every subscribed audio stream; resumeAudio
     * undoes only the last step, so capture and publishing need startAudio and
     * setAudioPublished(true).
     */
    override fun pauseAudio() {
        rtcVideo.stopAudioCapture()
        rtcRoom?.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
        rtcRoom?.pauseAllSubscribedStream(ALL_SUBSCRIBED_AUDIO_STREAM)
    }

    override fun startAudio() {
        rtcVideo.startAudioCapture()
    }

    override fun resumeAudio() {
        rtcRoom?.resumeAllSubscribedStream(ALL_SUBSCRIBED_AUDIO_STREAM)
    }

    /**
     * Mirrors pauseAudio for video; resumeVideo restores only the subscribed streams, not capture
     * or publishing.
     */
    override fun pauseVideo() {
        rtcVideo.stopVideoCapture()
        rtcRoom?.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO)
        rtcRoom?.pauseAllSubscribedStream(ALL_SUBSCRIBED_VIDEO_STREAM)
    }

    override fun startVideo() {
        rtcVideo.startVideoCapture()
    }

    override fun resumeVideo() {
        rtcRoom?.resumeAllSubscribedStream(ALL_SUBSCRIBED_VIDEO_STREAM)
    }

    override fun setCamera(params: CameraParams) {
        // Either dimension 0 falls back to the engine's default capture config, so for 1280x0 the
        // frame rate is ignored too; otherwise the given size and frame rate are used with
        // AUTO_PERFORMANCE preference.
        if (params.width == 0 || params.height == 0) {
            rtcVideo.setVideoCaptureConfig(VideoCaptureConfig())
        } else {
            val videoCaptureConfig =
                VideoCaptureConfig(params.width, params.height, params.frameRate)
            videoCaptureConfig.capturePreference = VideoCaptureConfig.CapturePreference.AUTO_PERFORMANCE
            rtcVideo.setVideoCaptureConfig(videoCaptureConfig)
        }
        // cameraFacing 1 selects the front camera; every other value, such as 0, selects the back
        // camera.
        rtcVideo.switchCamera(
            if (params.cameraFacing == 1)
                CameraId.CAMERA_ID_FRONT
            else
                CameraId.CAMERA_ID_BACK
        )
    }

    override fun updateToken() {
        rtcRoom?.let {
            // Uses the parameters saved by the last joinRoom call that passed validation; if none
            // were saved, a null token is passed.
            val params: RoomJoinParams? = getJoinParams()
            it.updateToken(params?.token)
        }
    }

    override fun setRemoteCanvas(liveVideoCanvas: LiveVideoCanvas) {
        // channelName serves both as the room id for the remote canvas and inside VideoCanvas; the
        // Int uid is sent as its string form, e.g. 42 becomes "42".
        rtcVideo.setRemoteVideoCanvas(
            liveVideoCanvas.channelName,
            StreamIndex.STREAM_INDEX_MAIN,
            VideoCanvas(
                liveVideoCanvas.view,
                VideoCanvas.RENDER_MODE_HIDDEN,
                liveVideoCanvas.channelName,
                liveVideoCanvas.uid.toString(),
                false
            )
        )
    }

    override fun joinRoom(roomJoinParams: RoomJoinParams?): Boolean {
        // Null params, and params for another channel, are rejected before anything is saved, so a
        // mismatched call leaves the saved token untouched.
        if (roomJoinParams == null) {
            return false
        }
        if (roomJoinParams.channelName != channelName) {
            return false
        }
        // Saved before joining so updateToken can reuse the token; this happens even if the join
        // then fails.
        saveJoinParams(roomJoinParams)
        var tempRoom = rtcRoom
        // Recreates the room when release has nulled it, so one controller can rejoin after
        // release.
        if (tempRoom == null) {
            tempRoom = createRoom()
            rtcRoom = tempRoom
        }
        val roomConfig = RTCRoomConfig(
            ChannelProfile.CHANNEL_PROFILE_COMMUNICATION,
            false,
            false,
            false
        )

        val joinRoom = tempRoom.joinRoom(
            roomJoinParams.token,
            UserInfo.create(roomJoinParams.userId, ""),
            roomConfig
        )
        // Both 0 and -2 from joinRoom count as success; any other return value yields false.
        return (joinRoom == 0 || joinRoom == -2)
    }

    override fun setUserRole(userRoleParams: UserRoleParams) {
        // roleType 1 makes the user visible in the room; any other value hides the user.
        if (userRoleParams.roleType == 1) {
            rtcRoom?.setUserVisibility(true)
        } else {
            rtcRoom?.setUserVisibility(false)
        }
    }

    /**
     * Removes the listener from both the dispatcher and the local list, even when no room exists.
     */
    override fun removeEventHandler(roomListener: RoomEventListener) {
        RtcManager.getEventDispatcher().remove(roomListener)
        getRoomListeners().remove(roomListener)
    }

    override fun addEventHandler(roomListener: RoomEventListener) {
        // Without a room, the listener is dropped silently and is added to neither list.
        if (rtcRoom == null) {
            return
        }
        RtcManager.getEventDispatcher().add(roomListener)
        getRoomListeners().add(roomListener)
    }

    override fun startAudioMixing(audioMixingParams: AudioMixingParams): Boolean {
        val audioMixingConfig = AudioMixingConfig(
            AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH,
            audioMixingParams.cycle,
            audioMixingParams.startPosition,
            0L
        )
        // Mixing id 0 is used by every mixing call here, so only one mixing track is controlled;
        // the audio is both played locally and published.
        rtcVideo.audioMixingManager.startAudioMixing(
            0,
            audioMixingParams.path,
            audioMixingConfig
        )
        // Returns true regardless of the engine outcome; the stop, pause, resume and volume calls
        // below do the same.
        return true
    }

    override fun stopAudioMixing(): Boolean {
        rtcVideo.audioMixingManager.stopAudioMixing(0)
        return true
    }

    override fun pauseAudioMixing(): Boolean {
        rtcVideo.audioMixingManager.pauseAudioMixing(0)
        return true
    }

    /**
     * 继续音频混音
     */
    override fun resumeAudioMixing(): Boolean {
        rtcVideo.audioMixingManager.resumeAudioMixing(0)
        return true
    }

    /**
     * 获取当前音频混音播放的进度
     */
    override fun getAudioMixingPosition(): Int {
        return rtcVideo.audioMixingManager.getAudioMixingCurrentPosition(0)
    }

    /**
     * 获取音频混音文件的时长
     */
    override fun getAudioMixingDuration(): Int {
        return rtcVideo.audioMixingManager.getAudioMixingDuration(0)
    }

    /**
     * 设置音频混音的音量
     */
    override fun setAudioMixingVolume(volume: Int): Boolean {
        // The volume applies to both local playout and the published mix, on the same id 0.
        rtcVideo.audioMixingManager.setAudioMixingVolume(
            0,
            volume,
            AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH
        )
        return true
    }

    /**
     * 静止本地的音频流
     */
    override fun stopAudioCapture() {
        rtcVideo.stopAudioCapture()
    }

    /**
     * 停止本地的视频流
     */
    override fun stopVideoCapture() {
        rtcVideo.stopVideoCapture()
    }

    /**
     * 发布或停止发布音频流
     */
    override fun setAudioPublished(isPublish: Boolean) {
        // A no-op when the room is null, e.g. after release.
        val tempRTCRoom = rtcRoom ?: return
        if (isPublish) {
            tempRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
        } else {
            tempRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
        }
    }

    /**
     * 订阅视频
     */
    override fun subscribeVideo(userId: Int) {
        // Remote user ids are Int here and are sent to the room as their decimal string; the other
        // subscribe and unsubscribe calls do the same.
        rtcRoom?.subscribeStream(
            userId.toString(),
            MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO
        )
    }

    /**
     * 订阅音频
     */
    override fun subscribeAudio(uid: Int) {
        rtcRoom?.subscribeStream(
            uid.toString(),
            MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO
        )
    }

    /**
     * 取消订阅视频
     */
    override fun unsubscribeVideo(userId: Int) {
        rtcRoom?.unsubscribeStream(
            userId.toString(),
            MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO
        )
    }

    /**
     * 取消订阅音频流
     */
    override fun unsubscribeAudio(userId: Int) {
        rtcRoom?.unsubscribeStream(
            userId.toString(),
            MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO
        )
    }

    /**
     * 发布或停止发布视频
     */
    override fun publishVideo(isPublish: Boolean) {
        // Follows the same null-room rule as setAudioPublished.
        val tempRTCRoom = rtcRoom ?: return
        if (isPublish) {
            tempRTCRoom.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO)
        } else {
            tempRTCRoom.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO)
        }
    }

    /**
     * 设置视频参数
     */
    override fun setVideoEncoderConfig(config: VideoEncoderConfig2) {
        // Copies width, height, frame rate and bitrate field by field into the engine's own
        // encoder config.
        rtcVideo.setVideoEncoderConfig(
            VideoEncoderConfig(
                config.width,
                config.height,
                config.frameRate,
                config.bitrate
            )
        )
    }

    override fun releaseHandlers() {
        // Removes every listener in this controller's list from the dispatcher; the local list
        // itself is not cleared here.
        RtcManager.getEventDispatcher()
            .removeAll(getRoomListeners())
    }

    override fun release() {
        // Runs the base release first, then destroys and nulls the room; afterwards room calls
        // become no-ops and addEventHandler ignores listeners until joinRoom creates a new room.
        super.release()
        rtcRoom?.destroy()
        rtcRoom = null
    }

    companion object {
        /**
         * Media-type selectors passed when pausing or resuming all subscribed streams.
         */
        private val ALL_SUBSCRIBED_AUDIO_STREAM = PauseResumeControlMediaType.RTC_PAUSE_RESUME_CONTROL_AUDIO
        private val ALL_SUBSCRIBED_VIDEO_STREAM = PauseResumeControlMediaType.RTC_PAUSE_RESUME_CONTROL_VIDEO
    }
}
