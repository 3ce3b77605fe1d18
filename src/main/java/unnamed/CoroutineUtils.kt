@file:JvmName("CoroutineUtils")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.internal.UndispatchedContextCollector
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.internal.updateThreadContext

/**
 * Wraps the [collector] so that it emits in the given [context].
 */
fun <T> wrapCollector(collector: FlowCollector<T>, context: CoroutineContext): FlowCollector<T> {
    return collector.undispatchedCollector(context)
}

/**
 * Wraps this collector into [UndispatchedContextCollector] unless it is a [ChannelSender] or a [SharedFlowCollector].
 */
fun <T> FlowCollector<T>.undispatchedCollector(emitContext: CoroutineContext): FlowCollector<T> = when {
    // Channel and shared-flow senders are returned unwrapped, so they emit in the caller's
    // context.
    this is ChannelSender<*> || this is SharedFlowCollector<*> -> this
    else -> UndispatchedContextCollector(this, emitContext)
}

/**
 * Starts [block] with [value] in [newContext] without dispatching, restoring the thread context afterwards.
 */
suspend fun <T, V> startCoroutineUnintercepted(
    newContext: CoroutineContext,
    value: V,
    countOrElement: Any = threadContextElements(newContext),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { completion ->
    val state = updateThreadContext(newContext, countOrElement)
    // Thread-context elements are installed before the start. They are restored in finally whether
    // block returns, suspends or throws.
    try {
        // Wrapped so that code resumed later sees newContext.
        val wrapperCompletion = ContextContinuation(completion, newContext)
        // Yields the result or COROUTINE_SUSPENDED, which suspendCoroutineUninterceptedOrReturn
        // passes straight through.
        block.startCoroutineUninterceptedOrReturn(value, wrapperCompletion)
    } finally {
        restoreThreadContext(newContext, state)
    }

}
