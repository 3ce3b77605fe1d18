package unnamed

/**
 * With "in E", a SendChannel<Any> can stand in for a SendChannel<String>.
 */
interface SendChannel<in E> {
    /**
     * Sends the specified [element] to this channel.
     *
     * This is a suspending function.
     */
    suspend fun send(element: E)

    /**
     * Closes this channel with an optional exceptional [cause].
     */
    fun close(cause: Throwable? = null): Boolean
}
