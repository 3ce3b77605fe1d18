/*
 * Resumes a continuation with a result, either by handing it to its dispatcher, by queuing it on
 * the current thread's unconfined event loop, or by running it inline with cancellation checks and
 * thread-context handling. The two marker symbols are package-level constants.
 */
package unnamed

import kotlin.coroutines.Continuation

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

internal val UNDEFINED = Symbol("UNDEFINED")

@JvmField
internal val REUSABLE_CLAIMED = Symbol("REUSABLE_CLAIMED")

/**
 * Resumes this continuation with [result]. A [DispatchedContinuation] is resumed through its
 * dispatcher or, when no dispatch is needed, on the unconfined event loop of the current thread.
 */
@InternalCoroutinesApi
fun <T> Continuation<T>.resumeCancellableWith(
    result: Result<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) = when (this) {
    is DispatchedContinuation -> {
        // The result is turned into a state value that carries onCancellation, so the dispatched
        // and queued paths can store it in _state before the continuation runs later.
        val state = result.toState(onCancellation)
        if (dispatcher.isDispatchNeeded(context)) {
            _state = state
            // 1 is the cancellable resume mode
            resumeMode = 1
            dispatcher.dispatch(context, this)
        } else {
            val eventLoop = ThreadLocalEventLoop.eventLoop
            if (eventLoop.isUnconfinedLoopActive) {
                _state = state
                resumeMode = 1
                eventLoop.dispatchUnconfined(this)
            } else {
                // The inline path marks the loop as in use, so resumes nested inside this one take
                // the isUnconfinedLoopActive branch above and are queued instead of recursing.
                eventLoop.incrementUseCount(true)
                try {
                    val job = context[Job]
                    // If the job was cancelled before this resume, the stored state goes to
                    // cancelCompletedResult and the continuation fails with the cancellation
                    // exception instead of getting the value.
                    if (job != null && !job.isActive) {
                        val cause = job.getCancellationException()
                        cancelCompletedResult(state, cause)
                        resumeWith(Result.failure(cause))
                    } else {
                        val delegate = continuation
                        val delegateContext = delegate.context
                        // Installs the delegate's thread-context elements while it runs;
                        // NO_THREAD_ELEMENTS means nothing was installed, so no undispatched
                        // completion is tracked.
                        val oldValue = updateThreadContext(delegateContext, countOrElement)
                        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                            delegate.updateUndispatchedCompletion(delegateContext, oldValue)
                        } else {
                            null
                        }
                        try {
                            continuation.resumeWith(result)
                        } finally {
                            // The old context is restored unless an undispatched completion
                            // reports that it must not be cleared yet.
                            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                                restoreThreadContext(delegateContext, oldValue)
                            }
                        }
                    }
                    // Run the tasks queued on the unconfined loop meanwhile
                    while (eventLoop.processUnconfinedEvent()) {
                    }
                } catch (e: Throwable) {
                    // A throwable from the resume or from draining the queue goes to
                    // handleFatalException instead of reaching the caller.
                    handleFatalException(e, null)
                } finally {
                    // Runs even on failure, so the use count from the increment above stays
                    // balanced.
                    eventLoop.decrementUseCount(true)
                }
            }
        }
    }
    else -> resumeWith(result)
}
