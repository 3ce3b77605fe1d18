/*
 * Contract for a pluggable MainDispatcher factory. It gives a name and a priority, and builds its
 * dispatcher from the full list of factories. Building may throw the declared reflection
 * exceptions.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
interface ServiceProvider {

    fun getServiceName(): String?

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createService(allFactories: List<ServiceProvider>):  MainDispatcher

    fun getPriority(): Int
}
