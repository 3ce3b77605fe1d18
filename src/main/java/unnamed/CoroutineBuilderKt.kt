/*
 * Top-level coroutine builders whose blocks get a RequestScope receiver. runBlocking, async,
 * launch and withContext pass their arguments unchanged to RunBlockingKt or CoroutineBuilders.
 * Their defaults are an empty extra context and CoroutineStart.DEFAULT.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/**
 * Declares InterruptedException so Java callers have to handle an interrupt while waiting for the
 * block.
 */
@Throws(InterruptedException::class)
fun <T> runBlocking(context: CoroutineContext = EmptyCoroutineContext, block: suspend RequestScope.() -> T): T {
    return RunBlockingKt.runBlocking(
        context, block
    )
}

/**
 * Returns a SuspendValueProvider rather than a Deferred, so the result is read through that type.
 */
fun <T> async(
    scope: RequestScope,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend RequestScope.() -> T
): SuspendValueProvider<T> {
    return CoroutineBuilders.async(
        scope, context, start, block
    )
}

fun launch(
    scope: RequestScope,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend RequestScope.() -> Unit
): Job {
    return CoroutineBuilders.launch(
        scope, context, start, block
    )
}

suspend fun <T> withContext(
    context: CoroutineContext,
    block: suspend RequestScope.() -> T
): T {
    return CoroutineBuilders.withContext(context, block)
}
