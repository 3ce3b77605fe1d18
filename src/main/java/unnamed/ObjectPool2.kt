/*
 * Fixed-capacity stack of objects: accepts pushes an instance after the last filled slot and get
 * pops the last one, so reuse is last in, first out.
 */
package unnamed

import androidx.annotation.IntRange

/**
 * A fixed-size pool of objects.
 *
 * @param T The type of object that the pool will store.
 */
open class ObjectPool2<T>(@IntRange(from = 1) maxPoolSize: Int) : ValueHolder<T> {
    private val pool: Array<Any?>
    private var size = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls<Any>(maxPoolSize)
    }

    override fun accepts(instance: T): Boolean {
        // The identity check makes a second release of the same instance throw
        // IllegalStateException instead of pooling it twice.
        check(!contains(instance)) { "Already in the pool!" }
        // When the pool is full the instance is not stored and false is returned.
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }

    override fun get(): T? {
        if (size > 0) {
            val lastPooledIndex: Int = size - 1
            val instance =  pool[lastPooledIndex] as T
            // Clearing the slot stops the pool from keeping a reference to an object it has handed
            // out.
            pool[lastPooledIndex] = null

            size--
            return instance
        }
        return null
    }

    fun contains(instance: T): Boolean {
        // Linear scan by identity (===) over the filled slots only.
        for (i in 0..<size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }
}
