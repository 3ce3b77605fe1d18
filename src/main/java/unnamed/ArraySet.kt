package unnamed

import java.util.ConcurrentModificationException

inline fun <E> CallbackList<E>.allocArrays(size: Int) {
    hashes = IntArray(size)
    array = arrayOfNulls(size)
}

fun <E> CallbackList<E>.hashIndex(hash: Int): Int {
    return try {
        ArrayHelpers.binarySearchInts(hashes, elementCount, hash)
    } catch (e: IndexOutOfBoundsException) {
        throw ConcurrentModificationException()
    }
}

fun <E> CallbackList<E>.indexOfKey(key: Any?, hash: Int): Int {
    val N: Int = elementCount
    if (N == 0) {
        return -1
    }
    val index: Int = hashIndex(hash)

    if (index < 0) {
        return index
    }
    if (key == array[index]) {
        return index
    }

    // Search for a matching key after the index.
    var end: Int
    end = index + 1
    while (end < N && hashes[end] == hash) {
        if (key == array[end]) return end
        end++
    }

    // Search for a matching key before the index.
    var i = index - 1
    while (i >= 0 && hashes[i] == hash) {
        if (key == array[i]) {
            return i
        }
        i--
    }

    // Key not found -- return negative value indicating where a
    // new entry for this key should go, at the end of the hash chain.
    return end.inv()
}

fun <E> CallbackList<E>.indexOfNull(): Int {
    return indexOfKey(null, 0)
}
