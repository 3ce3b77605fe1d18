/*
 * Gives each listed room, audio and video callback an empty body, so a subclass overrides only the
 * events it cares about and inherits no-ops for the rest.
 */
package unnamed

open class VoiceRoomEventAdapter : RoomEventListener {
    override fun onAudioStateChanged(isError: Boolean) {}
    override fun onTotalDuration(totalDuration: Int) {}
    override fun onUserLeave(uid: Int) {}
    override fun onUserMuteAudio(uid: Int) {}
    override fun onUserMuteVideo(uid: Int) {}
    /**
     * Errors and warnings are silently ignored unless a subclass overrides these two callbacks.
     */
    override fun onError(err: Int) { }
    override fun onWarning(warn: Int) {}
    override fun onUserOffline(uid: Int, reason: Int) {}
    override fun onConnected() {}
    override fun onReconnecting() {}
    override fun onUserJoin(uid: Int) {}
    override fun onStateChanged(state: Int) {}
    override fun onSpeakersUpdate(speakers: List<AudioVolumeInfo>) {}
    override fun onVideoStateChanged(isError: Boolean) {}
    override fun onUserVideo(uid: Int) {}
}
