/*
 * A binary min-heap in a growable array whose nodes record their owning heap and current index, so
 * a node can be removed from any position. push appends and sifts up. removeAt fills the gap with
 * the last node and sifts it whichever way restores order, while swap keeps each node's index
 * equal to its slot. remove, removeFirstOrNull and peekSynchronized lock on the heap, while push,
 * peek and removeAt take no lock themselves.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.PublishedApi
import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
open class MinHeap<T> where T : HeapNode, T : Comparable<T> {
    companion object{
        // Looks up the volatile size field below by its name
        @JvmField
        val sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(MinHeap::class.java,"_size\$volatile")
    }
    @JvmField
    var array: Array<T?>? = null

    @Volatile private var `_size$volatile`: Int = 0
    var size: Int
        get() = sizeUpdater.get(this)
        set(value) {
            sizeUpdater.set(this,value)
        }

    @PublishedApi
    internal fun push(node: T) {
        // The heap reference lets remove tell whether the node is still held.
        node.heap = this
        val array = ensureCapacity()
        // i is the old size, the first free slot: with 3 nodes the new one goes to index 3 and
        // size becomes 4.
        val i = size++
        array[i] = node
        node.index = i
        siftUp(i)
    }

    @PublishedApi
    internal fun peek(): T? = array?.get(0)

    val isEmpty
        get() = size == 0

    fun peekSynchronized(): T? = synchronized(this) { peek() }

    fun ensureCapacity(): Array<T?> = when(val array = array) {
        // The first push allocates 4 slots.
        null -> ((arrayOfNulls<HeapNode>(4) as Array<T?>).also { this.array = it })
        else -> {
            // Grows only when full, by doubling: 4 nodes in 4 slots become 8 slots.
            if (size >= array.size) {
                array.copyOf(size * 2).also { this.array = it }
            } else {
                array
            }
        }
    }

    fun remove(node: T): Boolean =
        synchronized(this) {
            // removeAt clears heap, so removing the same node twice returns false the second time.
            if (node.heap == null) false else {
                removeAt(node.index)
                true
            }
        }

    fun removeFirstOrNull() =
        synchronized(this) {
            if (size > 0) removeAt(0) else null
        }

    @PublishedApi
    internal fun removeAt(index: Int): T {
        val array = array!!
        --size
        // Removing the last slot itself needs no reordering.
        if (index < size) {
            swap(index, size)
            // The moved-in node came from the bottom, so it may belong above its parent or below
            // its children, never both.
            val j = (index - 1) / 2
            if (index > 0) {
                val array_index = array[index]!!
                val array_j = array[j]!!
                if (array_index.compareTo(array_j) < 0) {
                    swap(index, j)
                    siftUp(j)
                } else {
                    siftDown(index)
                }
            } else {
                siftDown(index)
            }
        }
        // The swap left the removed node in the now-vacant last slot.
        val result = array[size]!!
        result.heap = null
        result.index = -1
        array[size] = null
        return result
    }

    fun siftUp(start: Int) {
        var i = start
        val array = array!!
        while (i > 0) {
            val j = (i - 1) / 2
            val parent = array[j]!!
            val element = array[i]!!
            if (parent.compareTo(element) <= 0) return
            swap(i, j)
            i = j
        }
    }

    fun siftDown(start: Int) {
        var i = start
        val array = array!!
        while (true) {
            val leftChildIndex = 2 * i + 1
            if (leftChildIndex >= size) return
            val rightChildIndex = leftChildIndex + 1
            // On a tie the left child is chosen.
            val minChildIndex = if (rightChildIndex < size &&
                array[rightChildIndex]!!.compareTo(array[leftChildIndex]!!) < 0
            ) rightChildIndex else leftChildIndex
            if (array[i]!!.compareTo(array[minChildIndex]!!) <= 0) return
            swap(i, minChildIndex)
            i = minChildIndex
        }
    }

    fun swap(i: Int, j: Int) {
        val array = array!!
        val iElement = array[j]!!
        val jElement = array[i]!!
        array[i] = iElement
        array[j] = jElement
        iElement.index = i
        jElement.index = j
    }

}
