/*
 * Builds a CancellationException carrying both a message and a cause, since its constructor takes
 * only a message.
 */
@file:JvmName("CancellationUtils")

package unnamed

import java.util.concurrent.CancellationException

fun newCancellationException(message: String?, cause: Throwable?): CancellationException {
    val exception = CancellationException(message)
    exception.initCause(cause)
    return exception
}
