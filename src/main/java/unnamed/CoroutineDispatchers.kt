/*
 * Exposes the kotlinx.coroutines IO, Main, Unconfined and Default dispatchers as static members so
 * Java callers can reach them directly.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object CoroutineDispatchers {
    @JvmStatic
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Read through a getter on each access instead of being stored at class init.
     */
    @JvmStatic
    val mainDispatcher: MainCoroutineDispatcher
        get() = Dispatchers.Main

    @JvmField
    val unconfinedContext: CoroutineDispatcher = Dispatchers.Unconfined

    @JvmStatic
    val computeDispatcher: CoroutineDispatcher = Dispatchers.Default
}
