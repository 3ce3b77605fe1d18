/*
 * Inclusive range of Long values with step 1, where all empty ranges compare equal and hash to -1.
 */
package unnamed

public class LongRange(start: Long, endInclusive: Long) : LongProgressionBase(start, endInclusive, 1L) {
    fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean = other is LongRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)
    /**
     * Each bound is folded with its upper 32 bits. For 1..2 the hash is 31*1+2 = 33.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()
    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Long. */
        @JvmField
        public val EMPTY: LongRange = LongRange(1, 0)
    }
}
