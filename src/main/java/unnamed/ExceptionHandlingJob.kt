/*
 * A coroutine started as a child of the parent context's job, in the active state given by active,
 * that sends its own failures to ErrorReporter.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
open class ExceptionHandlingJob(
    parentContext: CoroutineContext,
    active: Boolean
) : AbstractCoroutine<Unit>(parentContext, true, active) {

    /**
     * Returning true tells the coroutine machinery that the exception was handled, so it is not
     * passed on to the default handler.
     */
    override fun handleJobException(exception: Throwable): Boolean {
        ErrorReporter.report(context, exception)
        return true
    }
}
