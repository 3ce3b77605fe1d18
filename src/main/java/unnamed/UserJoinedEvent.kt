/*
 * Event holding one user's integer uid; equality compares only that uid.
 */
package unnamed

public data class UserJoinedEvent(
        val uid: Int,
)
