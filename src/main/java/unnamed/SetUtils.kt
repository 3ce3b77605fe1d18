/*
 * Small read-only set helpers. linkedSetOf keeps first-insertion order and drops duplicates, so
 * (3,1,3) gives [3,1].
 */
package unnamed

fun <T> emptySetOf(): Set<T> = kotlin.collections.emptySet()

fun <T> linkedSetOf(vararg elements: T): Set<T> = elements.toCollection(LinkedHashSet())

fun <T> Set<T>.optimizeReadOnlySet(): Set<T> = when (size) {
    0 -> emptySetOf()
    1 -> setOf(single())
    else -> this
}

fun <T> toSetOf(vararg elements: T): Set<T> = elements.toSet()
