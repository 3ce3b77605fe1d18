package unnamed

/**
 * What joining an engine room needs; kept by the engine so a token can be renewed.
 */
data class RoomJoinParams(val channelName: String, val userId: String, val token: String)
