package unnamed

import android.util.LruCache

/**
 * Keeps up to maxSize values by int key, dropping the least recently used one beyond that.
 */
class SparseCache<T : Any>(maxSize: Int) : LruCache<Int, T>(maxSize)
