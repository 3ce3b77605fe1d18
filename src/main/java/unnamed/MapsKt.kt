package unnamed

import java.util.Collections

import kotlin.collections.builders.MapBuilder

@PublishedApi
@SinceKotlin("1.3")
internal fun <K, V> build(builder: Map<K, V>): Map<K, V> {
    // The map must come from createMapBuilder, or the cast throws ClassCastException.
    return (builder as MapBuilder<K, V>).build()
}

@PublishedApi
@SinceKotlin("1.3")
internal fun <K, V> createMapBuilder(capacity: Int): Map<K, V> = MapBuilder(capacity)

@PublishedApi
internal fun mapCapacity(expectedSize: Int): Int {
    if (expectedSize < 0) {
        return expectedSize
    }
    if (expectedSize < 3) {
        return expectedSize + 1
    }
    // largest power of two that fits in an Int
    if (expectedSize < 1073741824) {
        // Sizes the table so expectedSize entries stay under a 0.75 load factor, e.g. 12 gives 12
        // / 0.75 + 1 = 17.
        return ((expectedSize / 0.75F) + 1.0F).toInt()
    }
    return Int.MAX_VALUE
}

/**
 * Returns an immutable map holding only the given [pair].
 */
public fun <K, V> mapOfPair(pair: Pair<K, V>): Map<K, V> =
    Collections.singletonMap(pair.first, pair.second)

/**
 * Returns an immutable map holding only the first entry of this map.
 */
public fun <K, V> Map<out K, V>.singletonMapOfFirst(): Map<K, V> =
    with(entries.iterator().next()) { Collections.singletonMap(key, value) }
