/*
 * Keeps room event listeners in insertion order; add, remove, removeAll and forEach do nothing
 * while isLocked is true. clear holds the lock while it empties the set. An empty set counts as
 * released, so forEach then skips notifying.
 */
package unnamed

interface ReleasableListenerSet {
    var isLocked: Boolean
    val listeners: MutableSet<RoomEventListener>
    val isReleased: Boolean
        get() = listeners.isEmpty()

    class Impl : ReleasableListenerSet {
        override var isLocked: Boolean = false
        override val listeners: MutableSet<RoomEventListener> = LinkedHashSet()
    }

    fun add(listener: RoomEventListener?) {
        if (isLocked)
            return
        listener?.let(listeners::add)
    }

    fun forEach(event: (RoomEventListener) -> Unit) {
        if (isLocked) return
        if (isReleased) return
        // Iterate over a copy so listeners may change the set while being notified
        listeners.toList().forEach(event)
    }

    fun clear() {
        isLocked = true
        listeners.clear()
        isLocked = false
    }

    fun remove(listener: RoomEventListener?) {
        if (isLocked)
            return
        listener?.let(listeners::remove)
    }

    /**
     * Converting the list to a set first makes repeated entries in it harmless.
     */
    fun removeAll(list: Collection<RoomEventListener>) {
        if (isLocked)
            return
        val set = list.toSet()
        listeners.removeAll(set)
    }
}
