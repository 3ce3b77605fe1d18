package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DispatchedCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.newCoroutineContext

/**
 * Starts [block] in a new coroutine and returns it as a [Job].
 * A lazy [start] gets a coroutine that keeps [block] until it is started.
 */
public fun j50.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend j50.() -> Unit
): Job {
    val newContext = newCoroutineContext(context)
    // When start.c() holds, um1 receives block itself. Otherwise nt3 is created with true and gets
    // block only through start.
    val coroutine = if (start.c()) um1(newContext, block) else nt3(newContext, true)
    // The coroutine serves as both receiver and completion, so block runs with it as its j50
    // scope.
    coroutine.start(start, coroutine, block)
    return coroutine
}

/**
 * Starts [block] in a new coroutine whose result can be awaited.
 * A lazy [start] gets a coroutine that keeps [block] until it is started.
 */
public fun <T> j50.async(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend j50.() -> T
): ub0<T> {
    val newContext = newCoroutineContext(context)
    // This is the same split as launch, with a typed result that is read through the returned ub0.
    val coroutine = if (start.c()) tm1(newContext, block) else vb0<T>(newContext, true)
    coroutine.start(start, coroutine, block)
    return coroutine
}

/**
 * Calls [block] with the given coroutine [context], suspends until it completes, and returns the result.
 */
public suspend fun <T> withContext(
    context: CoroutineContext,
    block: suspend j50.() -> T
): T {
    return suspendCoroutineUninterceptedOrReturn sc@{ uCont ->
        val prevContext = uCont.context
        // The caller's elements are kept unless context overrides them.
        val newContext = prevContext.newCoroutineContext(context)
        // always check for cancellation
        zj1.e(newContext)
        // FAST PATH #1 -- new context is the same as the old one
        if (newContext === prevContext) {
            val coroutine = xh3(newContext, uCont)
            // The context is unchanged, so no thread-context switch or dispatch is set up here.
            return@sc f94.b(coroutine, coroutine, block)
        }
        // FAST PATH #2 -- the new dispatcher is the same as the old one (something else changed)
        if (newContext[ContinuationInterceptor] == prevContext[ContinuationInterceptor]) {
            val coroutine = e94(newContext, uCont)
            val threadContext = coroutine.context
            // Only non-interceptor elements differ, so thread-context values are installed for the
            // call and restored in finally even if block throws.
            val oldValue = updateThreadContext(threadContext, null)
            try {
                return@sc f94.b(coroutine, coroutine, block)
            } finally {
                restoreThreadContext(threadContext, oldValue)
            }
        }

        // SLOW PATH -- use new dispatcher
        val coroutine = DispatchedCoroutine(newContext, uCont)
        // A different interceptor means block is started against a DispatchedCoroutine, and the
        // call returns what K0 yields.
        vt.d(block, coroutine, coroutine, null, 4, null)
        coroutine.K0()
    }
}
