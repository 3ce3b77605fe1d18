/*
 * A singleton coroutine context element that is its own key, so lookups by it find itself.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal object EmptyCoroutineContextElement : CoroutineContext.Element, CoroutineContext.Key<EmptyCoroutineContextElement> {
    override val key: CoroutineContext.Key<*>
        get() = EmptyCoroutineContextElement
}
