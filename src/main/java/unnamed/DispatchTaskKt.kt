/*
 * Routes how a DispatchedTask resumes. dispatch either hands the task itself to its continuation's
 * dispatcher, runs it on the thread's unconfined event loop when the dispatcher declines, or
 * resumes the delegate directly. resumeUnconfined turns the task's taken state into a Result and
 * resumes with it; in undispatched mode it also installs the continuation's thread context and
 * restores it afterwards. The event-loop path either queues the task on an already active
 * unconfined loop or starts one and drains it until no events remain.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = this.delegate
    // mode 4 resumes in place without dispatching
    val undispatched = mode == 4

    // Direct dispatch needs a DispatchedContinuation and requires the requested and stored modes
    // to agree on being cancellable; otherwise the delegate is resumed in place.
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode() == resumeMode.isCancellableMode()) {
        // dispatch directly using this instance's Runnable implementation
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            runUnconfinedEventLoop()
        }
    } else {
        resumeUnconfined(delegate, undispatched)
    }
}

internal fun Int.isCancellableMode(): Boolean = this == 1 || this == 2

internal fun Int.isReusableMode(): Boolean = this == 2

@Suppress("UNCHECKED_CAST")
internal fun <T> DispatchedTask<T>.resumeUnconfined(delegate: Continuation<T>, undispatched: Boolean) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult<T>(state))
    if (undispatched) {
        delegate as DispatchedContinuation<T>
        // undispatched execution
        val continuation = delegate.continuation
        val context = continuation.context
        // The previous thread context is kept so the finally block can put it back even if
        // resumeWith throws.
        val oldValue = updateThreadContext(context, delegate.countOrElement)
        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) continuation.updateUndispatchedCompletion(context, oldValue) else null
        try {
            continuation.resumeWith(result)
        } finally {
            if (undispatchedCompletion == null || undispatchedCompletion.restoreThreadLocalState()) {
                restoreThreadContext(context, oldValue)
            }
        }
    } else {
        delegate.resumeWith(result)
    }
}

internal fun <T> DispatchedTask<T>.runUnconfinedEventLoop() {
    val eventLoop = EventLoopHolder.getOrCreateEventLoop()
    // If an unconfined loop is already running on this thread, the task is queued on it rather
    // than starting a nested loop.
    if (eventLoop.isUnconfinedLoopActive()) {
        eventLoop.dispatchUnconfined(this)
    } else {
        runUnconfinedEventLoop(eventLoop)
    }
}

private inline fun <T> DispatchedTask<T>.runUnconfinedEventLoop(eventLoop: EventLoop) {
    // runs in un-dispatched mode
    eventLoop.incrementUseCount(true)
    try {
        resumeUnconfined(delegate, true)
        while (true) {
            if (!eventLoop.processUnconfinedEvent()) break
        }
    } catch (e: Throwable) {
        handleFatalException(e, null)
    } finally {
        eventLoop.decrementUseCount(true)
    }
}
