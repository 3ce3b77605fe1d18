package unnamed

/**
 * 用户离开房间, with the engine's reason code.
 */
data class UserLeaveEvent(
        val uid: Int,
        val reason: Int,
)
