/*
 * Receives RTM client callbacks and forwards only peer messages, as sender id and message text, to
 * the listener kept in an RtmListenerHolder; connection, token and online-status callbacks do
 * nothing.
 */
package unnamed

import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage

/**
 * 消息转发
 */
class RtmEventForwarder(rtmListener: RtmEventListener?) : RtmClientListener {
    private val holder: RtmListenerHolder = RtmListenerHolder(rtmListener)

    override fun onConnectionStateChanged(state: Int, reason: Int) {
    }

    override fun onMessageReceived(message: RtmMessage?, peerId: String?) {
        val rtmListener = getListener()
        // Nothing is forwarded when the holder has no listener; a null message yields null text.
        rtmListener?.onPeerMessage(peerId, message?.text)
    }

    override fun onTokenExpired() {
    }

    override fun onPeersOnlineStatusChanged(map: MutableMap<String?, Int?>?) {
    }

    fun getListener(): RtmEventListener? {
        return holder.listener
    }
}
