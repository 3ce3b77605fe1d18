package unnamed

/**
 * Null and empty both count as a failure. paramName goes into the reported message.
 */
fun Collection<*>?.checkNotEmpty(paramName: String) {
    if (isNullOrEmpty()) {
        reportCheckFailure("集合参数:$paramName 为空")
    }
}

/** A failed parameter check stops the call, as the other request parameter checks do. */
private fun reportCheckFailure(message: String): Nothing = throw IllegalArgumentException(message)
