/*
 * Wraps a continuation so it reports a replacement context, delegating everything else and
 * exposing the delegate as caller frame.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ContextContinuation<T>(
    @JvmField val delegate: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T> by delegate, CallerStackFrame {
    override val callerFrame: CallerStackFrame? get() = delegate as? CallerStackFrame
}
