/*
 * Holds a mutable float range in which every empty range, including one with a NaN bound, equals
 * every other empty range.
 */
package unnamed

class FloatRange2 {
    var min: Float = 0f
    var max: Float = 0f

    // Also true when either bound is NaN
    val isEmpty: Boolean
        get() = !(min <= max)

    override fun equals(other: Any?): Boolean = when (other) {
        is FloatRange2 -> (
                isEmpty && other.isEmpty ||
                        min == other.min && max == other.max
                )
        else -> false
    }

    /**
     * Every empty range hashes to -1, so 2..1 and 5..0, which are equal, hash alike.
     */
    override fun hashCode(): Int {
        return if (isEmpty) -1 else min.hashCode() * 31 + max.hashCode()
    }

    override fun toString(): String {
        return "$min..$max"
    }
}
