/*
 * Declares a single-method consumer of one value; as a fun interface it can be created from a
 * Kotlin lambda.
 */
package unnamed

fun interface ValueConsumer<T> {
    fun accept(value: T)
}
