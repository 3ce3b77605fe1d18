/*
 * Extends qk3 with buffer(n), which returns another qk3 of the same element type.
 */
package unnamed

interface BufferedFlow2<T> : qk3<T> {
    fun buffer(n: Int): qk3<T>
}
