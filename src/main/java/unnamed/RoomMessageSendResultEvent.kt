/*
 * Event that pairs a room message's ID with its send result code.
 */
package unnamed

data class RoomMessageSendResultEvent(val msgId: Long, val code: Int)
