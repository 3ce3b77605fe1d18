package unnamed

/**
 * Gives the players the address to play a remote video from. No local caching proxy runs in this
 * build, so that address is the video's own URL.
 */
class VideoCacheProxy private constructor() {

    fun getProxyUrl(url: String?): String? = url

    companion object {
        private val instance = VideoCacheProxy()

        @JvmStatic
        fun getInstance(): VideoCacheProxy = instance
    }
}
