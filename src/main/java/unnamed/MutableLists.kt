/*
 * In-place sorts that skip Collections.sort when a list has zero or one element.
 */
package unnamed

import java.util.Collections

/**@param T not nullable */
internal fun <T : Comparable<T>> MutableList<T>.sort() {
    if (size > 1) {
        Collections.sort(this)
    }
}

internal fun <T> MutableList<T>.sortWith(comparator: Comparator<in T>) {
    if (size > 1) {
        Collections.sort(this, comparator)
    }
}
