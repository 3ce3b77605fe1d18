/*
 * Passes a coroutine exception to the context's ExceptionHandlerElement, or to
 * handleCoroutineException when there is none. If that handler throws, both exceptions are merged
 * and sent to handleCoroutineException instead.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi

object ErrorReporter {
    @InternalCoroutinesApi
    @JvmStatic
    fun report(context: CoroutineContext, exception: Throwable) {
        try {
            context[ExceptionHandlerElement.Key]?.let {
                return it.handleException(context, exception)
            }
        } catch (throwable: Throwable) {
            handleCoroutineException(context, combineExceptions(exception, throwable))
            return
        }
        handleCoroutineException(context, exception)
    }

    @JvmStatic
    fun combineExceptions(originalException: Throwable, thrownException: Throwable): Throwable {
        // addSuppressed rejects an exception suppressing itself, so a rethrown original is passed
        // on unwrapped.
        if (originalException === thrownException) return originalException
        val runtime = RuntimeException("Exception while trying to handle coroutine exception", thrownException)
        runtime.addSuppressed(originalException)
        return runtime
    }
}
