/*
 * Adapts ByteRTC engine callbacks for the rest of the program by calling methods on every listener
 * in the delegated ReleasableListenerSet, and reposts login, logout, peer-status and outside-room
 * message callbacks as events through ConfigHolder.instance. Some listener calls come straight
 * from engine callbacks. Others come from @Subscribe methods that get events through
 * ConfigHolder.instance. The handler subscribes itself in onLoginResult and unsubscribes in
 * onLogout, so those methods only get events between a login result and a logout.
 */
package com.ixriza.lib.rtc.volcano

import com.ss.bytertc.engine.data.AudioMixingError
import com.ss.bytertc.engine.data.AudioMixingState
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo
import com.ss.bytertc.engine.data.LocalAudioStreamError
import com.ss.bytertc.engine.data.LocalAudioStreamState
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo
import com.ss.bytertc.engine.data.RemoteStreamKey
import com.ss.bytertc.engine.data.StreamIndex
import com.ss.bytertc.engine.data.VideoFrameInfo
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler
import com.ss.bytertc.engine.type.LocalVideoStreamError
import com.ss.bytertc.engine.type.LocalVideoStreamState
import com.ss.bytertc.engine.type.VideoDeviceType

import org.greenrobot.eventbus.Subscribe

import unnamed.AudioVolumeInfo
import unnamed.ConfigHolder
import unnamed.JoinRoomStatusEvent
import unnamed.LeaveRoomEvent
import unnamed.LoginResultEvent
import unnamed.LogoutEvent2
import unnamed.OutsideRoomMessageEvent
import unnamed.OutsideRoomMessageSendResultEvent
import unnamed.PeerOnlineStatusEvent
import unnamed.ReleasableListenerSet
import unnamed.RoomEventListener
import unnamed.TokenWillExpireEvent
import unnamed.UserJoinedEvent
import unnamed.UserLeaveEvent

internal class VolcanoRtcEventHandler : IRTCVideoEventHandler(), ReleasableListenerSet by ReleasableListenerSet.Impl() {

    /**
     * Calls each listener's onUserJoin with the uid parsed as an Int. A null uid becomes 0, and a
     * non-numeric uid throws NumberFormatException before any listener is called.
     */
    override fun onActiveSpeaker(roomId: String?, uid: String?) {
        super.onActiveSpeaker(roomId, uid)

        forEach {
            it.onUserJoin(uid?.toInt() ?: 0)
        }
    }

    override fun onAudioMixingStateChanged(
        mixId: Int,
        state: AudioMixingState,
        error: AudioMixingError?
    ) {
        super.onAudioMixingStateChanged(mixId, state, error)
        // Turns the engine's mixing state into a plain Int: playing 0, paused 1, finished 2,
        // failed 3. Any state not listed here, and the error argument, become 4 or are dropped.
        val mixingState = when (state) {
            AudioMixingState.AUDIO_MIXING_STATE_PAUSED -> 1
            AudioMixingState.AUDIO_MIXING_STATE_FINISHED -> 2
            AudioMixingState.AUDIO_MIXING_STATE_FAILED -> 3
            AudioMixingState.AUDIO_MIXING_STATE_PLAYING -> 0
            else -> 4
        }
        forEach {
            it.onStateChanged(mixingState)
        }
    }

    override fun onError(err: Int) {
        super.onError(err)
        forEach {
            it.onError(err)
        }
    }

    /**
     * Every listener's onReconnecting runs once for the first captured local frame. The stream
     * index and frame info are not passed on.
     */
    override fun onFirstLocalVideoFrameCaptured(streamIndex: StreamIndex?, frameInfo: VideoFrameInfo?) {
        super.onFirstLocalVideoFrameCaptured(streamIndex, frameInfo)
        forEach {
            it.onReconnecting()
        }
    }

    /**
     * Only defers to the base class, so nothing reaches listeners or the bus.
     */
    override fun onFirstPublicStreamVideoFrameDecoded(publicStreamId: String?, videoFrameInfo: VideoFrameInfo?) {
        super.onFirstPublicStreamVideoFrameDecoded(publicStreamId, videoFrameInfo)
    }

    /**
     * The remote user id in the stream key must be numeric, or toInt throws before onUserLeave
     * reaches any listener.
     */
    override fun onFirstRemoteVideoFrameRendered(remoteStreamKey: RemoteStreamKey, frameInfo: VideoFrameInfo?) {
        super.onFirstRemoteVideoFrameRendered(remoteStreamKey, frameInfo)
        forEach {
            it.onUserLeave(remoteStreamKey.userId.toInt())
        }
    }

    override fun onGetPeerOnlineStatus(peerUserId: String, status: Int) {
        super.onGetPeerOnlineStatus(peerUserId, status)
        ConfigHolder.instance.post(PeerOnlineStatusEvent(peerUserId, status))
    }

    /**
     * Gets LeaveRoomEvent only while subscribed, and passes its totalDuration to every listener.
     */
    @Subscribe
    fun onLeaveRoomEvent(event: LeaveRoomEvent) {
        forEach {
            it.onTotalDuration(event.totalDuration)
        }
    }

    override fun onLocalAudioPropertiesReport(audioPropertiesInfos: Array<out LocalAudioPropertiesInfo>?) {
        super.onLocalAudioPropertiesReport(audioPropertiesInfos)
        // A null or empty report still produces a call to onSpeakersUpdate, with an empty list, so
        // listeners see each report. Local entries always carry uid 0 and the flag true. For
        // example, two local entries give two items, both with uid 0.
        val volumes: List<AudioVolumeInfo> = if (audioPropertiesInfos.isNullOrEmpty()) {
            emptyList()
        } else {
            audioPropertiesInfos.mapTo(ArrayList(audioPropertiesInfos.size)) { it ->
                AudioVolumeInfo(0, it.audioPropertiesInfo.linearVolume, true)
            }
        }
        forEach {
            it.onSpeakersUpdate(volumes)
        }
    }

    override fun onLocalAudioStateChanged(
        state: LocalAudioStreamState?,
        error: LocalAudioStreamError?
    ) {
        super.onLocalAudioStateChanged(state, error)
        forEach {
            // Any error other than OK, including a null error, is passed as true. The state
            // argument is ignored.
            it.onAudioStateChanged(error != LocalAudioStreamError.LOCAL_AUDIO_STREAM_ERROR_OK)
        }
    }

    override fun onLocalVideoStateChanged(
        streamIndex: StreamIndex?,
        state: LocalVideoStreamState?,
        error: LocalVideoStreamError?
    ) {
        super.onLocalVideoStateChanged(streamIndex, state, error)
        // Same rule as for audio: true unless the error is exactly LOCAL_VIDEO_STREAM_ERROR_OK,
        // and the stream index and state are ignored.
        forEach {
            it.onVideoStateChanged(error != LocalVideoStreamError.LOCAL_VIDEO_STREAM_ERROR_OK)
        }
    }

    override fun onLoginResult(uid: String, error: Int, elapsed: Int) {
        super.onLoginResult(uid, error, elapsed)
        // The isRegistered check stops a repeated login result from registering this handler a
        // second time.
        if (!ConfigHolder.instance.isRegistered(this)) {
            ConfigHolder.instance.register(this)
        }
        // An error code of 0 counts as success. The uid must be numeric, or toInt throws before
        // the event is posted.
        val event = LoginResultEvent(uid.toInt(), error == 0)
        ConfigHolder.instance.post(event)
    }

    override fun onLogout() {
        super.onLogout()
        // After this, the @Subscribe methods get no more events until the next login result.
        ConfigHolder.instance.unregister(this)
        // Removing the sticky join status stops a later registration from replaying an old
        // JoinRoomStatusEvent into onRoomJoinRoomStatusEvent.
        ConfigHolder.instance.removeStickyEvent(JoinRoomStatusEvent::class.java)
        ConfigHolder.instance.post(LogoutEvent2(true))
    }

    override fun onRemoteAudioPropertiesReport(
        audioPropertiesInfos: Array<out RemoteAudioPropertiesInfo>?,
        totalRemoteVolume: Int
    ) {
        super.onRemoteAudioPropertiesReport(audioPropertiesInfos, totalRemoteVolume)
        // Built like the local report, but each entry takes the parsed remote user id and the flag
        // false. totalRemoteVolume is not passed on.
        val volumes: List<AudioVolumeInfo> = if (audioPropertiesInfos.isNullOrEmpty()) {
            emptyList()
        } else {
            audioPropertiesInfos.mapTo(ArrayList(audioPropertiesInfos.size)) {
                AudioVolumeInfo(
                    it.streamKey.userId.toInt(),
                    it.audioPropertiesInfo.linearVolume,
                    false
                )
            }
        }
        forEach {
            it.onSpeakersUpdate(volumes)
        }
    }

    /**
     * Because the subscription is sticky, registering at login also delivers the most recent
     * JoinRoomStatusEvent posted before it. Only successful joins reach listeners, each with the
     * event's uid parsed as an Int.
     */
    @Subscribe(sticky = true)
    fun onRoomJoinRoomStatusEvent(event: JoinRoomStatusEvent) {
        if (event.success) {
            forEach {
                it.onUserMuteAudio(event.uid.toInt())
            }
        }
    }

    /**
     * The event's contents are unused; each listener just gets onConnected.
     */
    @Subscribe
    fun onTokenWillExpireEvent(event: TokenWillExpireEvent) {
        forEach {
            it.onConnected()
        }
    }

    @Subscribe
    fun onUserJoinedEvent(event: UserJoinedEvent) {
        forEach {
            it.onUserVideo(event.uid)
        }
    }

    @Subscribe
    fun onUserLeaveEvent(event: UserLeaveEvent) {
        val uid = event.uid
        val reason = event.reason
        // For example, reason 2 stays 2, while reason 3 or a negative value becomes 0. The same
        // value goes to every listener.
        forEach {
            // Unknown reasons are reported as 0
            val offlineReason = when (reason) {
                1 -> 1
                2 -> 2
                else -> 0
            }
            it.onUserOffline(uid, offlineReason)
        }
    }

    /**
     * Outside-room traffic goes only to the bus, never to listeners.
     */
    override fun onUserMessageReceivedOutsideRoom(uid: String, message: String) {
        super.onUserMessageReceivedOutsideRoom(uid, message)
        ConfigHolder.instance.post(OutsideRoomMessageEvent(uid, message))
    }

    override fun onUserMessageSendResultOutsideRoom(msgid: Long, error: Int) {
        super.onUserMessageSendResultOutsideRoom(msgid, error)
        ConfigHolder.instance.post(OutsideRoomMessageSendResultEvent(msgid, error))
    }

    /**
     * Device state and warning callbacks only defer to the base class and are not passed on.
     */
    override fun onVideoDeviceStateChanged(deviceId: String?, deviceType: VideoDeviceType?, deviceState: Int, deviceError: Int) {
        super.onVideoDeviceStateChanged(deviceId, deviceType, deviceState, deviceError)
    }

    override fun onVideoDeviceWarning(deviceId: String?, deviceType: VideoDeviceType?, deviceWarning: Int) {
        super.onVideoDeviceWarning(deviceId, deviceType, deviceWarning)
    }

    /**
     * Warning codes reach listeners unchanged, just like error codes in onError.
     */
    override fun onWarning(warn: Int) {
        super.onWarning(warn)
        forEach {
            it.onWarning(warn)
        }
    }
}
