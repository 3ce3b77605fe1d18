/*
 * Lambda-friendly supplier whose get() returns a T.
 */
package unnamed

fun interface Provider<T> {

    fun get(): T
}
