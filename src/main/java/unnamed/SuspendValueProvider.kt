/*
 * A Job that also delivers a value of type T through a suspending await.
 */
package unnamed

import kotlinx.coroutines.Job

interface SuspendValueProvider<T> : Job {
    suspend fun awaitValue(): T
}
