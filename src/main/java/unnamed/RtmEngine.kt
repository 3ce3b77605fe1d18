package unnamed

import android.content.Context
import com.bramelix.yingsi.manager.RtmLoginManager
import com.ixriza.lib.rtm.client.IRtmClient
import com.ixriza.lib.rtm.client.RtmClientDispatcher
import io.agora.rtm.RtmClient

/**
 * Makes the app's RTM clients: one Agora RTM client per switched-on side of the user's login
 * (channel and peer), driven together through one dispatcher. The listener given at creation
 * hears every client's events. A room's chat channel comes from createChannel.
 */
object RtmEngine {
    @Volatile
    private var rtmEventListener: RtmEventListener? = null

    @JvmStatic
    fun getRtmEventListener(): RtmEventListener? = rtmEventListener

    /**
     * Signed room messages are checked for replays while the user's RTM client exists; before that
     * every message counts as new.
     */
    @JvmStatic
    fun isMessageCheckEnabled(): Boolean = RtmLoginManager.manager.rtmClient != null

    @JvmStatic
    fun createClient(context: Context, config: RtmLoginConfig, listener: RtmEventListener): IRtmClient {
        rtmEventListener = listener
        val dispatcher = RtmClientDispatcher()
        for (option in listOfNotNull(config.channelOption, config.peerOption)) {
            if (option.isUsable) {
                val sdkClient = RtmClient.createInstance(context, option.appId, RtmEventForwarder(listener))
                dispatcher.addClient(AgoraRtmClient(sdkClient, option))
            }
        }
        if (dispatcher.hasNoClients()) {
            throw IllegalStateException("no RTM login is switched on")
        }
        return dispatcher
    }

    /** A room's chat channel: the Volcano room of the channel config (category 2); other categories have none. */
    @JvmStatic
    fun createChannel(config: RtmChannelConfig): MessageSender? =
        if (config.isTypeTwo) VolcanoRoomChannel(config) else null
}
