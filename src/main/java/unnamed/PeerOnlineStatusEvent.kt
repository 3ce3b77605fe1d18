package unnamed

/**
 * A peer's online state as the RTM engine reports it; onlineState 1 is online.
 */
data class PeerOnlineStatusEvent(
        val peerId: String,
        val onlineState: Int,
)
