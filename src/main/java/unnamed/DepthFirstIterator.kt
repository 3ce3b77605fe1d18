/*
 * Yields a tree's nodes in pre-order. next() takes a node from the current iterator, then
 * descend() either steps into that node's children or climbs back up a stack of unfinished parent
 * iterators.
 */
package unnamed

class DepthFirstIterator<T>(
    rootIterator: Iterator<T>,
    val getChildIterator: ElementHandler<T, Iterator<T>?>
) : Iterator<T> {
    val parentIterators = mutableListOf<Iterator<T>>()

    var currentIterator: Iterator<T> = rootIterator

    fun descend(node: T) {
        val childIterator = getChildIterator(node)
        // A null or empty child iterator counts as a leaf.
        if (childIterator != null && childIterator.hasNext()) {
            parentIterators.add(currentIterator)
            currentIterator = childIterator
        } else {
            // Climbing stops at the first parent that still has items, so hasNext() turns false
            // only once every level is used up.
            while(!currentIterator.hasNext() && parentIterators.isNotEmpty()) {
                currentIterator = parentIterators.last()
                parentIterators.removeLast()
            }
        }
    }

    override fun hasNext(): Boolean {
        return currentIterator.hasNext()
    }

    override fun next(): T {
        val nextNode = currentIterator.next()
        descend(nextNode)
        return nextNode
    }
}
