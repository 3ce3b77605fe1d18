/*
 * Turns EventBus events into calls on a replaceable RtmEventListener. The constructor registers
 * this object with ConfigHolder.instance, and each @Subscribe method maps one event to a listener
 * callback. release() clears the listener and unregisters. While the listener is null, callbacks
 * are skipped.
 */
package unnamed

import org.greenrobot.eventbus.Subscribe

class RtmEventBridge constructor(listener: RtmEventListener?) {
    val holder: RtmListenerHolder

    init {
        this.holder = RtmListenerHolder(listener)
        ConfigHolder.instance.register(this)
    }

    fun getListener(): RtmEventListener? {
        return holder.listener
    }

    fun setListener(listener: RtmEventListener?) {
        this.holder.listener = listener
    }

    @Subscribe
    fun onGetPeerOnlineStatusEvent(event: PeerOnlineStatusEvent) {
        // An onlineState of 1 counts as online and any other value as offline, reported in a
        // one-entry map keyed by peerId.
        val onlineStatus: Boolean = event.onlineState == 1
        val peerOnlineMap = mapOf(event.peerId to onlineStatus)
        val channelType = 2
        getListener()?.onOnlineStatus(channelType, peerOnlineMap)
    }

    /**
     * 登录结果
     */
    @Subscribe
    fun onLoginResultEvent(event: LoginResultEvent) {
        val channelType = 2
        if (event.success) {
            getListener()?.onDisconnected(channelType)
        } else {
            getListener()?.onRtmError(channelType, event.toString())
        }
    }

    @Subscribe
    fun onLogoutEvent(event: LogoutEvent2) {
        if (event.success) {
            getListener()?.onConnected()
        } else {
            getListener()?.onNotice(event.toString())
        }
    }

    @Subscribe
    fun onOutsideRoomMessageReceivedEvent(event: OutsideRoomMessageEvent) {
        getListener()?.onPeerMessage(event.uid, event.message)
    }

    /**
     * Call this when done: the registration made in init keeps this object subscribed until then.
     */
    fun release() {
        setListener(null)
        ConfigHolder.instance.unregister(this)
    }
}
