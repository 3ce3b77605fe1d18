@file:JvmName("CoroutineScopes")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.SupervisorJob

/**
 * Creates a scope from the dispatcher's context and a [SupervisorJob], using an empty context
 * when the dispatcher's context is unavailable.
 */
fun createMainScope(): ContextCoroutineScope {
    val mainDispatcher: CoroutineContext
    try {
        // getImmediate may throw IllegalStateException. The fallback uses an empty context, so
        // launched work runs on the default dispatcher.
        mainDispatcher = CoroutineDispatchers.getUnconfinedContext().getImmediate()
    } catch (ex: IllegalStateException) {
        return ContextCoroutineScope(EmptyCoroutineContext + SupervisorJob())
    }

    // SupervisorJob keeps one failed child from cancelling its siblings.
    return ContextCoroutineScope(mainDispatcher + SupervisorJob())
}
