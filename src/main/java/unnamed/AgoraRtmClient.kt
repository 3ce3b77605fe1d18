/*
 * Adapts an RtmClient to the BaseRtmClient contract: login, logout, peer status queries and peer
 * messages are forwarded to the wrapped client, and its asynchronous results are relayed to the
 * inherited session and to optional caller callbacks. After release the client reference is null,
 * so every later call does nothing and no callback is invoked.
 */
package unnamed

import com.ixriza.lib.rtm.client.BaseRtmClient

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import io.agora.rtm.SendMessageOptions

internal class AgoraRtmClient : BaseRtmClient {
    /**
     * Nullable so that release can drop it; each method checks it before use.
     */
    private var rtmClient: RtmClient? = null

    constructor(rtmClient: RtmClient, configItem: RtmConfig) : super(configItem) {
        this.rtmClient = rtmClient
    }

    override fun logout() {
        rtmClient?.logout(object : ResultCallback<Void?> {
            override fun onSuccess(responseInfo: Void?) {
                session?.onConnected()
            }

            override fun onFailure(errorInfo: ErrorInfo) {
                session?.onNotice(errorInfo.errorDescription)
            }
        })
    }

    override fun login(callback: ResultCallback5<Unit>?) {
        // The credentials come from the config passed to the constructor, its channelKey and
        // uidStr.
        rtmClient?.login(getConfigItem().channelKey, getConfigItem().uidStr, object : ResultCallback<Void?> {
            override fun onSuccess(responseInfo: Void?) {
                session?.onDisconnected(1)
                callback?.onSuccess(Unit)
            }

            override fun onFailure(errorInfo: ErrorInfo) {
                // A failure with error code 8 is swallowed: neither the session nor the callback
                // hears of it, so a caller waiting on callback gets no result.
                if (errorInfo.errorCode != 8) {
                    session?.onRtmError(1, errorInfo.toString())
                    callback?.onError(errorInfo.errorCode, errorInfo.toString())
                }
            }
        })
    }

    override fun queryPeersOnlineStatus(peerIds: Set<String>) {
        rtmClient?.queryPeersOnlineStatus(peerIds, object : ResultCallback<Map<String, Boolean>?> {
            override fun onSuccess(map: Map<String, Boolean>?) {
                // The returned map is copied into a new HashMap, and a null result becomes an
                // empty map, so the session always receives a non-null map.
                val onlineStatusMap: Map<String, Boolean> =
                    if (map == null) emptyMap<String, Boolean>()
                    else HashMap<String, Boolean>(map)
                session?.onOnlineStatus(1, onlineStatusMap)
            }

            override fun onFailure(error: ErrorInfo?) {
            }
        })
    }

    override fun sendMessageToPeer(message: RtmMessage2, callback: ResultCallback5<Int>?) {
        if (rtmClient == null) return
        // The text is wrapped in a message built by the same client, and the caller's message id
        // travels in MessageSendCallback so that success can report it back.
        val rtmMessage = rtmClient!!.createMessage(message.text)
        val messageId = message.id
        rtmClient!!.sendMessageToPeer(
            message.toUid,
            rtmMessage,
            SendMessageOptions(),
            MessageSendCallback(callback, messageId)
        )
    }

    override fun release() {
        // The base release runs first, then the wrapped client is released and dropped.
        super.release()
        rtmClient?.release()
        rtmClient = null
    }
}
