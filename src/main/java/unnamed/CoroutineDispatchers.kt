package unnamed

import kotlinx.coroutines.CoroutineDispatcher

object CoroutineDispatchers {
    @JvmStatic
    val ioDispatcher: CoroutineDispatcher = IoDispatcher

    @JvmStatic
    val mainDispatcher: MainDispatcher
        get() = MainDispatcherProvider.dispatcher

    @JvmField
    val unconfinedContext: CoroutineDispatcher = kotlinx.coroutines.m.d

    @JvmStatic
    val computeDispatcher: CoroutineDispatcher = DefaultDispatcher
}
