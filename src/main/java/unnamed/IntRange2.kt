package unnamed

/**
 * A progression of values of type `Int`.
 */
public class IntRange2(start: Int, endInclusive: Int) : IntProgression2(start, endInclusive, 1) {

    /**
     * All empty ranges are equal whatever their bounds, so IntRange2(5, 1) equals EMPTY. hashCode
     * returns -1 for every empty range to stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange2 && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last

    override fun isEmpty(): Boolean = first > last


    operator fun contains(value: Int): Boolean = first <= value && value <= last


    /**
     * The inclusive start of the range.
     */
    public val start: Int get() = first

    /**
     * The inclusive end of the range.
     */
    public val endInclusive: Int get() = last

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        public val EMPTY: IntRange2 = IntRange2(1, 0)
    }
}
