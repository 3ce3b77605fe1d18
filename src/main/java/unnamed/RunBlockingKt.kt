package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.newCoroutineContext

/**
 * Runs a new coroutine and **blocks** the current thread _interruptibly_ until its completion.
 *
 * When no dispatcher is specified in the [context], an event loop on the current thread is used.
 * When the [context] already holds an event loop that may be used, this invocation runs on it;
 * otherwise an existing thread-local event loop is used, if present.
 *
 * @param context the context of the coroutine. The default value is an event loop on the current thread.
 * @param block the coroutine code which will be invoked in the context of the provided scope.
 **/
@Throws(InterruptedException::class)
fun <T> runBlocking(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend RequestScope.() -> T
): T {
    val currentThread = Thread.currentThread()
    val contextInterceptor = context[ContinuationInterceptor]
    val eventLoop: EventLoop?
    val newContext: CoroutineContext
    if (contextInterceptor == null) {
        // create or use private event loop if no dispatcher is specified
        eventLoop = EventLoopHolder.getOrCreateEventLoop()
        // The event loop becomes the dispatcher because the context had no interceptor.
        newContext = EmptyContextScope.newCoroutineContext(context + eventLoop)
    } else {
        // See if context's interceptor is an event loop that we shall use
        // or take an existing thread-local event loop if present to avoid blocking it (but don't create one)
        eventLoop = (contextInterceptor as? EventLoop)?.let {
            // A non-reusable event loop from the context is skipped in favour of the thread-local
            // one, which may be null.
            if (it.isReusable) {
                it
            } else null
        } ?: EventLoopHolder.currentEventLoop()
        // No event loop is added to the context here; the caller's interceptor stays the
        // dispatcher.
        newContext = EmptyContextScope.newCoroutineContext(context)
    }
    val coroutine = BlockingCoroutine<T>(newContext, currentThread, eventLoop)
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
    // Blocks the current thread until the coroutine completes; may throw InterruptedException, as
    // declared.
    return coroutine.joinBlocking()
}
