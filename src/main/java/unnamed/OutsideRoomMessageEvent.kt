/*
 * Immutable event that pairs a uid string with a message text.
 */
package unnamed

public data class OutsideRoomMessageEvent(
        val uid: String,
        val message: String,
)
