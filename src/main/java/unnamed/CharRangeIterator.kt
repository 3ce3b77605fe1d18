/*
 * Yields characters from first toward last in steps of step, holding the position as an Int plus a
 * flag that goes false once last has been returned.
 */
package unnamed

import java.util.NoSuchElementException

class CharRangeIterator(first: Char, last: Char, step: Int) : CharProgression() {
    /** The int value to step over the progression: `step > 0` for forward iteration and `step < 0` for backward iteration. */
    private val step: Int
    private val last: Int
    private var hasNextValue: Boolean
    private var next: Int
    
    init {
        this.step = step
        this.last = last.toInt()
        // Empty when the range runs against the step, e.g. 'c' to 'a' with step 1.
        this.hasNextValue = if (step > 0) first.compareTo(last) <= 0 else first.compareTo(last) >= 0
        this.next = if (hasNextValue) first.toInt() else this.last
    }

    override fun hasNext(): Boolean = hasNextValue

    override fun nextChar(): Char {
        val value = next
        if (value == last) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
