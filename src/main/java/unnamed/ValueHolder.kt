/*
 * Contract in which accepts tests an instance and get returns the held value or null.
 */
package unnamed

internal interface ValueHolder<T : Any> {

    fun accepts(instance: T): Boolean

    fun get(): T?
}
