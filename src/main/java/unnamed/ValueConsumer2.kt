/*
 * A single-method interface that takes one value and returns nothing, so a Kotlin lambda can stand
 * in for it.
 */
package unnamed

fun interface ValueConsumer2<T> {

    fun accept(value: T)
}
