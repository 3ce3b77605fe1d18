package unnamed

/**
 * Sentinel for removed slots, compared by identity so no stored value can match it.
 */
private val deleted = Any()

/**
 * Garbage collect all the deleted items for [this].
 */
internal fun SparseArray<out Any>.garbageCollect() {
    compact()
}

/**
 * Get a value using [index].
 */
@Suppress("UNCHECKED_CAST")
internal operator fun <T : Any> SparseArray<T>.get(index: Int): T? {
    val foundIndex = keys.binarySearch(index, 0, size)
    if (foundIndex >= 0) {
        val value = values[foundIndex]
        if (value !== deleted) return value as T
    }
    return null
}

internal fun <T : Any> SparseArray<T>.remove(index: Int) {
    val foundIndex = keys.binarySearch(index, 0, size)
    if (foundIndex >= 0) {
        val value = values[foundIndex]
        if (value !== deleted) {
            // Only marks the slot; keys stay sorted for binarySearch until compact slides the
            // survivors left.
            values[foundIndex] = deleted
            garbage = true
        }
    }
}

/**
 * Fill the gap if any member is deleted (removed keys).
 * It slides the non-removed keys and values to the left.
 */
private fun <T : Any> SparseArray<T>.compact() {
    var keyDeletionCount = 0

    for (i in 0 until size) {
        val value = values[i]

        if (value === deleted) {
            keyDeletionCount++
            continue
        } else if (keyDeletionCount != 0) {
            // Example: with slots 0 and 2 deleted, the value at slot 3 moves to slot 1.
            val newSlot = i - keyDeletionCount
            keys[newSlot] = keys[i] // Slide the non-deleted key to the left.
            values[newSlot] = value // Slide the non-deleted value to the left.
            values[i] = null // clear the latest value.
        }
    }

    garbage = false
    size -= keyDeletionCount
}
