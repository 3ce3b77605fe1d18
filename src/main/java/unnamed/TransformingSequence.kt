/*
 * Lazily maps each element of a source sequence through the transformer as it is iterated, and
 * each iterator() call starts a new pass over the source.
 */
package unnamed

internal class TransformingSequence<T, R>(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator: Iterator<T> = sequence.iterator()
        override fun next(): R {
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }
}
