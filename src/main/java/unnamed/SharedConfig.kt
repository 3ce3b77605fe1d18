package unnamed

/**
 * Configuration that LibApp shares with its modules; DEFAULT is the one it starts with.
 */
class SharedConfig {
    companion object {
        @JvmField
        val DEFAULT = SharedConfig()
    }
}
