package unnamed

/**
 * A room's channel as the server hands it out: the key (token), the local user's id and the channel.
 */
data class ChannelOptions(val channelKey: String, val uid: String, val channelName: String)
