/*
 * Hands out reusable slots from a growable array, guarded by the pool's own monitor. allocate
 * scans round-robin from the last stop, creating slots lazily, until one accepts the pool through
 * shouldHandle. free returns a slot, gathers continuations from its createSteps and resumes them
 * outside the lock.
 */
package unnamed

import kotlin.coroutines.resume

/**
 * A pool of slots.
 */
internal abstract class SlotPool<S : PoolSlot<*>> {
    protected abstract fun createSlot():S
    protected abstract fun createSlotArray(size:Int): Array<S?>

    var slots:Array<S?>? = null
        private set
    private var size = 0
    private var index = 0
    /**
     * Allocate a slot from the pool.
     */
    @Suppress("UNCHECKED_CAST")
    fun allocate(): S = synchronized(this) {
        var slots: Array<S?>? = this.slots
        if (slots == null) {
            slots = createSlotArray(2)
            this.slots = slots
        } else if (size >= slots.size) {
            val newSlot: Array<S?> = slots.copyOf(slots.size * 2)
            slots = newSlot
            this.slots = slots
        }
        var index = this.index
        var slot: S
        while (true) {
            var current = slots[index]
            if (current == null) {
                current = createSlot()
                slots[index] = current
            }
            slot = current
            if (++index >= slots.size) index = 0
            if ((slot as PoolSlot<Any>).shouldHandle(this)) break
        }
        this.index = index
        size++
        slot
    }
    /**
     * Free a slot to the pool.
     */
    @Suppress("UNCHECKED_CAST")
    fun free(slot: S) {
        val q = synchronized(this) {
            size--
            // Reset index once no slot is in use
            if (this.size == 0) index = 0
            (slot as PoolSlot<Any>).createSteps(this)
        }
        // Resume all remembered continuations
        for (k in q) {
            // This runs after the lock is released, so resumed code never runs while the pool is
            // held.
            k?.resume(Unit)
        }
    }

}
