package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

open class LockFreeQueue<E : Any> (singleConsumer: Boolean) {
    /**
     * The current node. It is replaced only through a curUpdater compare-and-set.
     */
    @Volatile
    private var _cur: Any = QueueNode<E>(8, singleConsumer)

    companion object {
        @JvmField
        val curUpdater = AtomicReferenceFieldUpdater
            .newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }

    /**
     * 将新 [element] 添加到队列末尾。
     */
    fun addLast(element: E): Boolean {
        while (true) {
            val currentCur = curUpdater.get(this) as QueueNode<E>
            // 0 means added and 2 means rejected. 1 means this node cannot take the element, so
            // move to the next node and retry.
            when (currentCur.addLast(element)) {
                0 -> return true
                // A failed CAS means another thread already advanced; the loop re-reads and
                // retries.
                1 -> curUpdater.compareAndSet(this, currentCur, currentCur.next())
                2 -> return false
            }
        }
    }


    /**
     * Forbids adding new items to this queue
     */
    fun close() {
        while (true) {
            val currentCur = curUpdater.get(this) as QueueNode<E>
            // Closes the current node; a node that cannot be closed is frozen, so move to the next.
            if (currentCur.close()) return // all is closed
            curUpdater.compareAndSet(this, currentCur, currentCur.next())
        }
    }

    /**
     * Returns the current size of the queue.
     */
    fun size(): Int {
        val cur = curUpdater.get(this) as QueueNode<*>
        // Counts only the current node.
        return cur.size()
    }

    /**
     * Removes the first element and returns it.
     */
    fun removeFirstOrNull(): E? {
        while (true) {
            val currentCur = curUpdater.get(this) as QueueNode<E>
            val result = currentCur.removeFirst()
            // REMOVE_FROZEN means advance and retry; null means empty.
            if (result !== QueueNode.REMOVE_FROZEN) return result as E?
            curUpdater.compareAndSet(this, currentCur, currentCur.next())
        }
    }
}
