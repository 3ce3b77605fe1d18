package unnamed

/**
 * Constructor for [SynchronizedPool]
 *
 * @param maxPoolSize The max pool size.
 */
internal open class SynchronizedPool<T>(maxPoolSize: Int) :
    ObjectPool2<T>(maxPoolSize) {
    /**
     * Private lock, so callers synchronizing on the pool itself cannot stall acquire or release.
     */
    private val lock = Any()

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
