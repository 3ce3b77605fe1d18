/*
 * Callbacks for room connection, user presence, audio and video state, speaker volumes and total
 * duration, with users given as int uids and errors, warnings and states given as int codes.
 */
package unnamed

interface RoomEventListener {

    fun onError(err: Int)

    fun onWarning(warn: Int)

    fun onConnected()


    fun onReconnecting()

    fun onSpeakersUpdate(speakers: List<AudioVolumeInfo>)

    fun onUserVideo(uid: Int)
    fun onVideoStateChanged(isError: Boolean)

    fun onUserJoin(uid: Int)

    fun onUserLeave(uid: Int)

    fun onStateChanged(state: Int)

    fun onAudioStateChanged(isError: Boolean)

    fun onUserMuteAudio(uid: Int)
    fun onUserMuteVideo(uid: Int)
    fun onUserOffline(uid: Int, reason: Int)

    fun onTotalDuration(totalDuration: Int)
}
