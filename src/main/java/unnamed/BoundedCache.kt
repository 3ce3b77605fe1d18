package unnamed

import android.util.LruCache

/** A cache keeping at most [maxSize] entries; the least recently used entry goes first. */
class BoundedCache<K : Any, V : Any>(maxSize: Int) {
    private val cache = LruCache<K, V>(maxSize)

    fun get(key: K): V? = cache.get(key)

    fun put(key: K, value: V) {
        cache.put(key, value)
    }

    fun remove(key: K): V? = cache.remove(key)

    fun clear() = cache.evictAll()
}
