package unnamed

/**
 * Nullable text fields default to an empty string, not null; position defaults to -1, never a
 * valid index.
 */
data class MusicItem(
    val mediaId: Long = 0,
    val displayName: String? = "",
    val dataPath: String? = "",
    val title: String? = "",
    val artist: String? = "",
    val duration: Long = 0,
    val album:String?="",
    val position: Int = -1,
) {
    // position takes part in equality but is left out of the printed form
    override fun toString(): String =
        "MusicItem(id=$mediaId, displayName=$displayName, data=$dataPath, title=$title, artist=$artist, duration=$duration, album=$album)"
}
