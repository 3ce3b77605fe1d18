package unnamed

/**
 * One speaker's volume in an engine's volume report. The local user's entry may carry uid 0 with
 * isLocal set.
 */
data class AudioVolumeInfo(val uid: Int, val volume: Int, val isLocal: Boolean = false)
