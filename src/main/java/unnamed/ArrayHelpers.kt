package unnamed

internal object ArrayHelpers {
    @JvmField
    public val EMPTY_OBJECTS: Array<Any?> = kotlin.arrayOfNulls<Any>(0)
    @JvmField
    public val EMPTY_INTS: IntArray = kotlin.IntArray(0)
    @JvmField
    public val EMPTY_LONGS: LongArray = kotlin.LongArray(0)

    /**
     * Returns whether the two arguments are equal; either may be null.
     */
    fun equalsObjects(a: Any?, b: Any?): Boolean = a == b

    /**
     * The smallest size of the form `2^i - 12` (with `4 <= i < 32`) that is at least [need],
     * or [need] itself if there is none.
     */
    fun idealIntArraySize(need: Int): Int {
        // Candidate sizes are 4, 20, 52, 116 and so on, so a need of 30 gives 52. For i = 31 the
        // shift gives Int.MIN_VALUE, and subtracting 12 wraps to 2^31 - 12.
        for (i in 4..31) {
            val n = (1 shl i) - 12
            if (need <= n) return n
        }
        return need
    }

    /**
     * Ideal element count for [need] elements of four bytes each.
     */
    fun idealByteArraySize(need: Int): Int {
        // Works in bytes: a need of 10 is 40 bytes, rounded up to 52, which gives 13 elements.
        val ints = idealIntArraySize(need * 4)
        return ints / 4
    }

    /**
     * Ideal element count for [need] elements of eight bytes each.
     */
    fun idealLongArraySize(need: Int): Int = idealIntArraySize(need * 8) / 8

    /**
     * Binary-searches the first [toIndex] elements of the sorted [array] for [value].
     *
     * @return the position of [value], or the inverted position where [value]
     *  would have to be inserted to keep the order.
     */
    fun binarySearchInts(array: IntArray, toIndex: Int, value: Int): Int {
        var low = 0
        var high = toIndex - 1
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even when low + high overflows Int.
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            if (midVal < value) {
                low = mid + 1
            } else if (midVal > value) {
                high = mid - 1
            } else
                return mid // value found
        }
        // Insertion point p is returned as -(p + 1), so a miss is always negative, even for p = 0.
        return -(low + 1)
    }

    /**
     * Binary-searches the first [toIndex] elements of the sorted [array] for [value].
     *
     * @return the position of [value], or the inverted position where [value]
     *  would have to be inserted to keep the order.
     */
    fun binarySearchLongs(array: LongArray, toIndex: Int, value: Long): Int {
        var low = 0
        var high = toIndex - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            if (midVal < value) {
                low = mid + 1
            } else if (midVal > value) {
                high = mid - 1
            } else
                return mid // value found
        }
        return -(low + 1)
    }
}
