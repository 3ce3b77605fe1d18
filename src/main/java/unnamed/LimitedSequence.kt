/*
 * Lazy sequence that drops the first count elements of the wrapped sequence; each iterator does
 * its skipping on its first hasNext or next call.
 */
package unnamed

/**
 * Sequence that skips the first [count] elements of [sequence].
 */
internal class LimitedSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, BufferedFlow2<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun buffer(n: Int): Sequence<T> {
        // Chained calls add up the counts, so skipping 3 and then calling buffer(2) skips 5 from
        // the original sequence; if the sum overflows Int and turns negative, this sequence is
        // wrapped instead.
        val limited = count + n
        return if (limited < 0) LimitedSequence(this, n) else LimitedSequence(sequence, limited)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var left = count
        val iterator = sequence.iterator()

        private fun skip() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun hasNext(): Boolean {
            skip()
            return iterator.hasNext()
        }

        override fun next(): T {
            skip()
            return iterator.next()
        }
    }
}
