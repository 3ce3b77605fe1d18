package unnamed

/**
 * Output sink for log lines; message and throwable may each be null.
 */
interface Logger2 {

    /**
     * The log level of this logger.
     */
    val level: Int

    /**
     * Print a log message.
     */
    fun log(tag: String, priority: Int, message: String?, throwable: Throwable?)
}
