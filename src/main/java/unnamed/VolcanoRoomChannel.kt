package unnamed

import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCRoomConfig
import com.ss.bytertc.engine.UserInfo
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler
import com.ss.bytertc.engine.type.ChannelProfile
import java.util.concurrent.ConcurrentHashMap

/**
 * A room's chat channel on a Volcano RTC room of its own (RTM category 2). The listener hears a
 * successful join as onClose, a failed one as onSystemMessage and every received text as
 * onSendMessage, as RoomRtmMessageSender expects.
 */
class VolcanoRoomChannel(private val config: RtmChannelConfig) : RtmRoomListenerHolder(config.listener) {
    private var rtcRoom: RTCRoom? = null
    private val pending = ConcurrentHashMap<Long, Pair<Int, ResultCallback5<Int>?>>()

    private val handler = object : IRTCRoomEventHandler() {
        override fun onRoomStateChanged(roomId: String?, uid: String?, state: Int, extraInfo: String?) {
            if (state == 0) roomChatListener?.onClose() else roomChatListener?.onSystemMessage(extraInfo.orEmpty())
        }

        override fun onRoomMessageReceived(uid: String?, message: String?) {
            if (uid != null && message != null) roomChatListener?.onSendMessage(uid, message)
        }

        override fun onRoomMessageSendResult(msgid: Long, error: Int) {
            val (id, callback) = pending.remove(msgid) ?: return
            // 200 is the engine's "sent"; the code 5 given otherwise lets the sender retry later.
            if (error == 200) callback?.onSuccess(id) else callback?.onError(5, "room message error $error")
        }
    }

    override fun connect() {
        val room = rtcRoom ?: RtcManager.getRtcVideo().createRTCRoom(config.channelName.orEmpty()).also {
            it.setRTCRoomEventHandler(handler)
            rtcRoom = it
        }
        room.joinRoom(
            config.channelKey.orEmpty(),
            UserInfo.create(config.uid.orEmpty(), ""),
            RTCRoomConfig(ChannelProfile.CHANNEL_PROFILE_COMMUNICATION, false, false, false)
        )
    }

    override fun disconnect() {
        rtcRoom?.leaveRoom()
    }

    override fun sendMessage(message: RtmMessage2, callback: ResultCallback5<Int>?) {
        val room = rtcRoom
        if (room == null) {
            callback?.onError(1, "not in the room")
            return
        }
        pending[room.sendRoomMessage(message.text.orEmpty())] = message.id to callback
    }

    override fun release() {
        super.release()
        rtcRoom?.destroy()
        rtcRoom = null
        pending.clear()
    }
}
