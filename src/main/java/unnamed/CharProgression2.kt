package unnamed

/**
 * Iterates chars by code point. last is the last element actually reached: 'a' to 'f' with step 2
 * gives last 'e'.
 */
open class CharProgression2 internal constructor(
    first: Char,
    last: Char,
    step: Int
) : Iterable<Char> {

    /**
     * Creates range of values within the specified bounds.
     *
     * @param first First value in the range.
     * @param last Last value in the range.
     * @param step Increment, or difference between succeeding values, of the progression.
     */
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        // Int.MIN_VALUE is rejected because negating it overflows back to itself.
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element in the progression.
     */
    val first: Char = first

    /**
     * The last element in the progression.
     */
    val last: Char = ProgressionMath.lastElement(first.code, last.code, step).toChar()

    /**
     * The step of the progression.
     */
    val step: Int = step

    override fun iterator(): CharIterator {
        return CharRangeIterator(first, last, step)
    }

    companion object {
    }
}
