package unnamed

/**
 * A callback with no arguments and no result, fired on start.
 */
interface StartListener {
    fun onStart()
}
