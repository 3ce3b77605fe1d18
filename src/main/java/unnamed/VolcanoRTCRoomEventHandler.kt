/*
 * Receives room callbacks from the RTC engine and forwards the ones the app acts on as events
 * through ConfigHolder.instance; the other callbacks only log or have empty bodies. Join outcomes
 * go out through postSticky in postRoomResult. Leave, room message, user join, user leave and
 * token-expiry events use post. onRoomStateChanged decides the join outcome: state 0 with extra
 * info whose join_type is 0 or 1 is a success. A missing or unreadable extra info, or one of three
 * negative state codes, is a failure.
 */
package unnamed

import com.ss.bytertc.engine.RTCStream
import com.ss.bytertc.engine.SubscribeConfig
import com.ss.bytertc.engine.UserInfo
import com.ss.bytertc.engine.data.AVSyncState
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler
import com.ss.bytertc.engine.type.LocalStreamStats
import com.ss.bytertc.engine.type.MediaStreamType
import com.ss.bytertc.engine.type.RTCRoomStats
import com.ss.bytertc.engine.type.RemoteStreamStats
import com.ss.bytertc.engine.type.StreamRemoveReason
import com.ss.bytertc.engine.utils.LogUtil
import org.json.JSONObject
import java.nio.ByteBuffer

class VolcanoRTCRoomEventHandler : IRTCRoomEventHandler() {

    companion object {
        /**
         * Writes debug logs, tagged with the class name, through the engine's LogUtil.
         */
        private fun log(msg: String) {
            LogUtil.d("VolcanoRTCRoomEventHandler", msg)
        }
    }

    /**
     * Null room and user ids become empty strings; extraInfo is posted unchanged, null included.
     */
    fun postRoomResult(roomId: String?, uid: String?, success: Boolean, extraInfo: String?) {
        ConfigHolder.instance.postSticky(JoinRoomStatusEvent(roomId.orEmpty(), uid.orEmpty(), success, extraInfo))
    }

    override fun onLeaveRoom(stats: RTCRoomStats) {
        // Forwards only the room's total duration from the stats.
        ConfigHolder.instance.post(LeaveRoomEvent(stats.totalDuration))
    }

    override fun onRoomStats(stats: RTCRoomStats?) {
        log("onRoomStats states=$stats")
    }

    override fun onRoomMessageSendResult(msgId: Long, code: Int) {
        ConfigHolder.instance.post(RoomMessageSendResultEvent(msgId, code))
    }

    override fun onRoomMessageReceived(uid: String, message: String) {
        ConfigHolder.instance.post(RoomMessageReceivedEvent(uid, message))
    }

    override fun onUserMessageReceived(uid: String?, message: String?) {
        log("onUserMessageReceived:" + uid + ", " + message)
    }

    override fun onUserMessageSendResult(msgId: Long, error: Int) {
        log("onUserMessageSendResult:" + msgId + ", " + error)
    }

    /**
     * These callbacks are accepted and ignored.
     */
    override fun onAudioStreamBanned(uid: String?, banned: Boolean) {}
    override fun onRoomBinaryMessageReceived(uid: String?, message: ByteBuffer?) {}
    override fun onUserBinaryMessageReceived(uid: String?, message: ByteBuffer?) {}
    override fun onUserPublishStream(uid: String?, type: MediaStreamType?) {
        log("uid=${uid}, type=$type")
    }

    override fun onUserUnpublishStream(uid: String?, type: MediaStreamType?, reason: StreamRemoveReason?) {}

    override fun onUserPublishScreen(uid: String?, type: MediaStreamType?) {}

    override fun onUserUnpublishScreen(uid: String?, type: MediaStreamType?, reason: StreamRemoveReason?) {}

    override fun onStreamSubscribed(
        errorCode: Int,
        userId: String?,
        subscribeConfig: SubscribeConfig?,
    ) {
        log("stateCode = ${errorCode}, uid=$userId, config=${subscribeConfig}")
    }

    override fun onVideoStreamBanned(uid: String?, banned: Boolean) {}
    override fun onAVSyncStateChange(state: AVSyncState?) {
    }

    @Deprecated("Deprecated in Java")
    override fun onRoomError(errorCode: Int) {
        // deprecated
    }

    @Deprecated("Deprecated in Java")
    override fun onRoomWarning(warn: Int) {
        // deprecated
    }

    @Deprecated("Deprecated in Java")
    override fun onStreamAdd(stream: RTCStream?) {
        // deprecated
    }

    @Deprecated("Deprecated in Java")
    override fun onStreamRemove(stream: RTCStream?, reason: StreamRemoveReason?) {
        // deprecated
    }

    override fun onStreamPublishSuccess(uid: String?, isScreen: Boolean) {
        log("p0 = $uid, p1=$isScreen")
    }

    override fun onStreamStateChanged(roomId: String?, uid: String?, state: Int, extraInfo: String?) {
        log("onStreamStateChanged roomId=$roomId, uid=$uid, state=$state, extraInfo=$extraInfo")
    }

    override fun onLocalStreamStats(stats: LocalStreamStats?) {
        log("onLocalStreamStats p0=$stats")
    }

    override fun onRemoteStreamStats(stats: RemoteStreamStats?) {
        log("onRemoteStreamStats p0=$stats")
    }

    override fun onUserJoined(userInfo: UserInfo, elapsed: Int) {
        log("onUserJoined p0=$userInfo, p1=$elapsed")
        val userIdString = userInfo.uid
        // toInt throws NumberFormatException for a uid that is not a decimal Int, such as "abc" or
        // "3000000000". The exception leaves this callback before any event is posted.
        val userId = userIdString.toInt()
        ConfigHolder.instance.post(UserJoinedEvent(userId))
    }

    override fun onUserLeave(uid: String, reason: Int) {
        log("onUserLeave p0=" + uid + ", p1=" + reason + ",")
        // Same conversion as onUserJoined, with the same failure for a non-numeric or out-of-range
        // uid.
        val uidId = uid.toInt()
        ConfigHolder.instance.post(UserLeaveEvent(uidId, reason))
    }

    override fun onTokenWillExpire() {
        ConfigHolder.instance.post(TokenWillExpireEvent())
    }

    override fun onRoomStateChanged(roomId: String, uid: String, state: Int, extraInfo: String?) {
        log("onRoomStateChanged roomId=$roomId, uid=$uid, state=$state, extraInfo=$extraInfo")
        when (state) {
            0 -> {
                // A null extraInfo at state 0 counts as a failed join.
                if (extraInfo != null) {
                    try {
                        val extraJson = JSONObject(extraInfo)
                        // getInt throws if join_type is absent or not a number, and the catch
                        // below turns that into a failure.
                        val joinType = extraJson.getInt("join_type")
                        // Any other join_type posts nothing at all.
                        if (joinType == 0 || joinType == 1) {
                            postRoomResult(roomId, uid, true, extraInfo)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // E.g. extraInfo "{}" lacks join_type, so the posted failure text combines
                        // the exception message with the raw "{}".
                        postRoomResult(roomId, uid, false, "Exception= " + e.message + " ,  extraInfo=" + extraInfo)
                    }
                } else {
                    postRoomResult(roomId, uid, false, null)
                }
            }

            -1012,
            -1001,
            -2001 ->
                postRoomResult(roomId, uid, false, extraInfo)
        }
    }
}
