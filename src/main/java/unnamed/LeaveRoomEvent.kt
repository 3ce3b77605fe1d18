package unnamed

/**
 * 离开房间
 */
data class LeaveRoomEvent(
        val totalDuration: Int
)
