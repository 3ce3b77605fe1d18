/*
 * Carries the outcome of joining a channel for one uid.
 */
package unnamed

data class JoinRoomStatusEvent(
    val channelName: String,
    val uid:String,
    val success: Boolean,
    val info: String?,
)
