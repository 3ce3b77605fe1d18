/*
 * Keeps AutoCloseable objects by string key and closes them together in closeAll. One lock guards
 * the collections, while the volatile closed flag is read outside it. After closeAll, addCloseable
 * closes each incoming object at once instead of storing it. A failing close() surfaces as a
 * RuntimeException that wraps the cause.
 */
package unnamed

import androidx.annotation.MainThread

class CloseableRegistry {

    companion object {
        fun closeSafely(registry: CloseableRegistry, closeable: AutoCloseable) {
            registry.closeQuietly(closeable)
        }
    }

    private val lock = LockObject()
    private val keyedCloseables: MutableMap<String, AutoCloseable> = LinkedHashMap()
    private val nonKeyedCloseables: MutableSet<AutoCloseable> = LinkedHashSet()

    @Volatile
    private var closed = false

    /**
     * Re-adding a key replaces the entry and closes the old object: A then B under one key leaves
     * B stored and A closed.
     */
    fun addCloseable(key: String, closeable: AutoCloseable) {
        if (closed) {
            closeSafely(this, closeable)
            return
        }
        val oldCloseable = synchronized(lock) {
            keyedCloseables.put(key, closeable)
        }
        // The replaced closeable is closed outside the lock
        closeQuietly(oldCloseable)
    }

    @MainThread
    fun closeAll() {
        if (closed) {
            return
        }
        // Set before locking so that later addCloseable calls see it and close their object
        // instead of storing it.
        closed = true
        synchronized(lock) {
            for (closeable in keyedCloseables.values) {
                closeSafely(this, closeable)
            }
            for (closeable in nonKeyedCloseables) {
                closeSafely(this, closeable)
            }
            nonKeyedCloseables.clear()
        }
    }

    fun <T : AutoCloseable> getCloseable(key: String): T? {
        synchronized(lock) { return keyedCloseables[key] as T? }
    }

    private fun closeQuietly(closeable: AutoCloseable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
