/*
 * Wraps an access-ordered LinkedHashMap: get and put move keys to the end, so entries iterate
 * least recently used first.
 */
package unnamed

class LruMap<K : Any, V : Any>(initialCapacity: Int, loadFactor: Float) {
    private val map = LinkedHashMap<K, V>(initialCapacity, loadFactor, true)

	fun get(key: K) = map.get(key)

	fun put(key: K, value: V) = map.put(key, value)

	fun remove(key: K) = map.remove(key)

	fun getEntries(): Set<Map.Entry<K, V>> = map.entries

	fun isEmpty() = map.isEmpty()
}
