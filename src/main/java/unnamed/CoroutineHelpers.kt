/*
 * Starts suspend blocks directly on the calling thread without dispatching them, and turns an
 * immediate result or a synchronous throw into a completion outcome. startCoroutine installs the
 * completion's thread context for the first run and reports every outcome through resumeWith.
 * startDirect instead returns the value, or COROUTINE_SUSPENDED, to its caller after passing the
 * outcome through the job's completeOnce.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

internal fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    val probedCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The completion's thread-context elements apply only while the block runs up to its first
        // suspension, and the finally restores them even when it throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, probedCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        probedCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        probedCompletion.resumeWith(Result.success(value as T))
    }
}

internal fun <T, R> ScopedJobCoroutine<T>.startDirect(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val completion = this
    val r = try {
        block.startCoroutineUninterceptedOrReturn(receiver, completion)
    } catch (e: Throwable) {
        CompletedWithError(e)
    }
    return if (r === COROUTINE_SUSPENDED) {
        COROUTINE_SUSPENDED
    } else {
        val result = completeOnce(r)
        // Children that are still running keep the job incomplete, so the caller sees a suspension
        // instead of a value.
        if (result === JobStates.WAITING_CHILDREN)
            return COROUTINE_SUSPENDED
        if (result is CompletedWithError)
            throw result.cause
        JobStates.unboxState(result)
    }
}
