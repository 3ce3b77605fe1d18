/*
 * Callbacks for real-time messaging connection, online status, error, notice and peer message
 * events.
 */
package unnamed

interface RtmEventListener {

    fun onConnected()

    fun onDisconnected(rtmType: Int)

    fun onOnlineStatus(rtmType: Int, map: Map<String, Boolean>)

    fun onRtmError(rtmType: Int, message: String?)

    fun onNotice(message: String?)

    fun onPeerMessage(fromUid: String?, text: String?)
}
