/*
 * Declares a receiver that takes values one at a time through a suspending emit.
 */
package unnamed

interface FlowCollector<in T> {


    suspend fun emit(value: T)
}
