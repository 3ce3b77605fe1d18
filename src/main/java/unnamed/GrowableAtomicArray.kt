/*
 * Stores elements in an AtomicReferenceArray; set replaces it with a larger copy when an index
 * lies past the end. For such indexes get returns null instead of throwing. The volatile field
 * lets readers see the replacement array once set publishes it.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

internal class GrowableAtomicArray<T>(initialLength: Int) {

    @Volatile
    private var array = AtomicReferenceArray<T?>(initialLength)

    fun size(): Int = array.length()

    fun get(index: Int): T? =
        array.let {
            if (index < it.length()) {
                it[index]
            } else {
                null
            }
        }

    fun set(index: Int, value: T?) {
        val currentArray = array
        val currentArraySize = currentArray.length()
        if (index < currentArraySize) {
            currentArray[index] = value
            return
        }
        // Rare case: growing of an array
        val newArray = AtomicReferenceArray<T?>((index + 1).coerceAtLeast(2 * currentArraySize))
        kotlin.repeat(currentArraySize) { i ->
            newArray[i] = currentArray[i]
        }
        newArray[index] = value
        array = newArray // linearization point for change
    }
}
