/*
 * A RequestScope singleton whose coroutine context is always empty, carrying no job or dispatcher.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.DelicateCoroutinesApi

@DelicateCoroutinesApi
internal object EmptyContextScope :RequestScope{
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
