/*
 * Carries the text of a room message together with its uid.
 */
package unnamed

data class RoomMessageReceivedEvent(val uid: String, val message: String)
