/*
 * Adapts Agora RTC engine callbacks into calls on every listener held in the delegated
 * ReleasableListenerSet. Each override first runs the base IRtcEngineEventHandler implementation,
 * then walks the set with forEach. Along the way it turns Agora's integer codes and structs into
 * the listener's own values. Apart from that set, the handler keeps no state.
 */
package com.ixriza.lib.rtc.agora

import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import unnamed.ReleasableListenerSet

/**
 * ReleasableListenerSet.Impl supplies listener storage and iteration through delegation, so
 * forEach in every override walks that one shared set.
 */
internal class AgoraRtcEventHandler : IRtcEngineEventHandler(), ReleasableListenerSet by ReleasableListenerSet.Impl() {

    override fun onActiveSpeaker(uid: Int) {
        super.onActiveSpeaker(uid)
        forEach { it.onUserJoin(uid) }
    }

    override fun onAudioMixingStateChanged(state: Int, reason: Int) {
        super.onAudioMixingStateChanged(state, reason)
        // Agora mixing states mapped to the listener's play state codes
        val mixState = when (state) {
            Constants.AUDIO_MIXING_STATE_PLAYING -> 0
            Constants.AUDIO_MIXING_STATE_PAUSED -> 1
            Constants.AUDIO_MIXING_STATE_STOPPED -> 2
            Constants.AUDIO_MIXING_STATE_FAILED -> 3
            else -> 4
        }
        // For example, a PAUSED state reaches listeners as 1, and any state outside the four named
        // constants becomes 4.
        forEach { it.onStateChanged(mixState) }
    }

    override fun onAudioVolumeIndication(
        speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?,
        totalVolume: Int
    ) {
        super.onAudioVolumeIndication(speakers, totalVolume)
        // The list is rebuilt inside the loop, so each listener gets its own list. A null or empty
        // array yields an empty list, never null.
        forEach { handler ->
            val audioVolumeInfoArray = if (speakers.isNullOrEmpty()) {
                emptyList()
            } else {
                // Only uid and volume are carried into the library's AudioVolumeInfo.
                speakers.map { unnamed.AudioVolumeInfo(it.uid, it.volume) }
            }
            handler.onSpeakersUpdate(audioVolumeInfoArray)
        }
    }

    override fun onError(err: Int) {
        super.onError(err)
        // Error codes reach listeners unchanged; warnings are passed on the same way.
        forEach { it.onError(err) }
    }

    override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {
        super.onFirstLocalVideoFrame(width, height, elapsed)
        forEach { it.onReconnecting() }
    }

    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
        forEach { it.onUserLeave(uid) }
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        forEach { it.onUserMuteAudio(uid) }
    }

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats) {
        super.onLeaveChannel(stats)
        // Only the total duration from the leave stats is forwarded.
        forEach { it.onTotalDuration(stats.totalDuration) }
    }

    override fun onLocalAudioStateChanged(state: Int, error: Int) {
        super.onLocalAudioStateChanged(state, error)
        // Listeners get true when Agora reports any error other than LOCAL_AUDIO_STREAM_ERROR_OK.
        // The state value itself is dropped.
        forEach { it.onAudioStateChanged(error != Constants.LOCAL_AUDIO_STREAM_ERROR_OK) }
    }

    override fun onLocalVideoStateChanged(localVideoState: Int, error: Int) {
        super.onLocalVideoStateChanged(localVideoState, error)
        forEach { it.onVideoStateChanged(error != Constants.LOCAL_AUDIO_STREAM_ERROR_OK) }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        forEach { it.onUserVideo(uid) }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)
        forEach {
            // quit, dropped and became audience keep their codes; anything else counts as quit
            val offlineReason = when (reason) {
                0 -> 0
                1 -> 1
                2 -> 2
                else -> 0
            }
            it.onUserOffline(uid, offlineReason)
        }
    }

    override fun onWarning(warn: Int) {
        super.onWarning(warn)
        forEach { it.onWarning(warn) }
    }

}
