package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor

/**
 * Continuation implementation which supports thread-local elements.
 */
class ThreadContextContinuation<T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ScopedCoroutine<T>(
    if (context[ThreadContextMarker] == null) context + ThreadContextMarker else context,
    uCont
) {

    /** Thread local variable to pass through the context. */
    val threadLocalPair: ThreadLocal<Pair<CoroutineContext, Any?>?> = ThreadLocal()

    /**
     * Indicates whether [threadLocalPair] has been set.
     */
    @Volatile
    private var threadLocalIsSet: Boolean = false

    init {
        // Only when the continuation is not dispatched, capture the thread context values.
        if (uCont.context[ContinuationInterceptor] !is CoroutineDispatcher) {
            val oldValue = updateThreadContext(context, null)
            // immediately put back the previous thread state
            restoreThreadContext(context, oldValue)
            // save it in the thread-local pair, to reset it later.
            saveThreadLocal(context, oldValue)
        }
    }

    /** Overrides the implementation in [ScopedCoroutine] to also update the thread-local storage. */
    override fun afterResume(state: Any?) {
        // first check if it was intercepted to restore the original state.
        if (threadLocalIsSet) {
            threadLocalPair.get()?.let { (context, value) ->
                restoreThreadContext(context, value)
            }
            threadLocalPair.remove()
        }
        // now resume the continuation with thread-local state restored.
        val result = CompletionStateKt.toResult(state, uCont)
        val context = uCont.context
        var ucc: ThreadContextContinuation<*>? = null
        val oldValue = updateThreadContext(context, null)
        if (oldValue !== NO_THREAD_ELEMENTS) {
            ucc = uCont.updateUndispatchedCompletion(context, oldValue)
        }
        try {
            uCont.resumeWith(result)
        } finally {
            if (ucc == null || ucc.restoreThreadLocalState())
                restoreThreadContext(context, oldValue)
        }
    }

    /** @return true if the thread-local state should be restored. */
    fun restoreThreadLocalState(): Boolean {
        val mustRestore = threadLocalIsSet && threadLocalPair.get() == null
        threadLocalPair.remove()
        return !mustRestore
    }

    /** Saves the thread-local storage to know later when it should be reset. */
    fun saveThreadLocal(context: CoroutineContext, oldValue: Any?) {
        threadLocalIsSet = true
        threadLocalPair.set(Pair(context, oldValue))
    }
}
