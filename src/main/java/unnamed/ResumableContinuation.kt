package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * [Continuation] with cancellation callbacks and two-step resumption.
 */
internal interface ResumableContinuation<in T> : Continuation<T> {
    /**
     * Resumes this continuation with [value].
     */
    @ExperimentalCoroutinesApi
    public fun resume(value: T, onCancellation: ((cause: Throwable) -> Unit)?)

    /**
     * Tries to resume this continuation with [value]; a returned token is passed to [completeResume].
     */
    @InternalCoroutinesApi
    fun tryResume(value: T, idempotent: Any?, onCancellation: ((cause: Throwable) -> Unit)?): Any?

    /**
     * Completes the execution of a previous [tryResume] invocation.
     */
    @InternalCoroutinesApi
    fun completeResume(token: Any)

    /**
     * Registers [handler] that is invoked when this continuation is cancelled.
     */
    public fun invokeOnCancellation(handler: (Throwable?) -> Unit)

}
