package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The coroutine dispatchers the app runs its work on.
 */
object AppDispatchers {
    @JvmStatic
    fun main(): MainCoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun io(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
