package unnamed

/**
 * A music file mixed into the room's audio. cycle is the play count, -1 repeats without end.
 */
data class AudioMixingParams(
    val path: String,
    val loopback: Boolean = false,
    val replace: Boolean = false,
    val cycle: Int = 1,
    val startPosition: Int = 0
)
