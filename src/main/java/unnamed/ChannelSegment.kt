package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.BufferedChannelKt
import kotlinx.coroutines.internal.OnUndeliveredElementKt

/**
 * One segment of a buffered channel's cells. Each cell has an element slot and a state slot,
 * stored side by side in one atomic array.
 */
internal class ChannelSegment<E>(id: Long, prev: ChannelSegment<E>?, channel: BufferedChannel<E>?, pointers: Int) : Segment<ChannelSegment<E>>(id, prev, pointers) {
    val channel: BufferedChannel<E>?
    // The i-th cell occupies two elements of `cells` at indices
    // `2 * i` and `2 * i + 1`. The first element references to
    // the element of the cell, while the second one stores its state.
    private val cells: AtomicReferenceArray<Any?>

    init {
        this.channel = channel
        // Two slots per cell, so the array is twice the segment size.
        this.cells = AtomicReferenceArray<Any?>(BufferedChannelKt.b * 2)
    }

    // ########################
    // #  Getters and Setter  #
    // ########################
    override fun r(): Int {
        return BufferedChannelKt.b
    }

    fun requireChannel(): BufferedChannel<E> {
        // Throws if this segment was built without a channel.
        return channel!!
    }

    fun getElement(index: Int): E {
        return this.cells.get(index * 2) as E
    }

    fun getState(index: Int): Any? {
        return this.cells.get(index * 2 + 1)
    }

    /**
     * For a receiver, passes the global index of the cell to the channel;
     * then calls [t] in any case.
     */
    fun onSlotCleaned(index: Int, isReceiver: Boolean) {
        if (isReceiver) requireChannel().J0(d * BufferedChannelKt.b + index)
        t()
    }

    /**
     * Retrieves the element in this cell and clears the cell's element slot.
     */
    fun retrieveElement(index: Int): E {
        // The element is read before its slot is cleared, so the caller still gets it.
        val result = getElement(index)
        cleanElement(index)
        return result
    }

    /**
     * Stores the specified value to this buffer cell.
     */
    fun setElementRaw(index: Int, value: Any?) {
        this.cells.set(index * 2, value)
    }

    /**
     * Stores an element to this buffer cell.
     */
    fun setElement(index: Int, element: E) {
        setElementRaw(index, element)
    }

    fun setStateRaw(index: Int, state: Any?) {
        cells.set(index * 2 + 1, state)
    }

    fun getAndSetState(index: Int, update: Any?): Any? {
        return this.cells.getAndSet(index * 2 + 1, update)
    }

    /**
     * Modifies the state of this cell with CAS.
     */
    fun casState(index: Int, from: Any?, to: Any?): Boolean {
        return this.cells.compareAndSet(index * 2 + 1, from, to)
    }

    /**
     * Clears the element of this cell.
     */
    fun cleanElement(index: Int) {
        setElementRaw(index, null)
    }

    /**
     * The index encodes the side. Indices below the segment size are sender cells, and higher ones
     * are receiver cells. With a segment size of 32, index 35 is receiver cell 3.
     */
    override fun s(index: Int, cause: Throwable?, context: CoroutineContext) {
        // Indices from the segment size upwards denote the receiver side of the cell.
        val isReceiver = index >= BufferedChannelKt.b
        var index = index
        if (isReceiver) index -= BufferedChannelKt.b

        // Read before the loop because the slot is cleared once the state changes. The copy is
        // still needed for the undelivered-element callback.
        val element = getElement(index)
        while (true) {
            val state = getState(index)
            when {
                (state is WaiterEB || state is ReceiveCatching<*>) -> {
                    // Retry from the start when the state changed concurrently.
                    val changeStateTo = if (isReceiver) BufferedChannelKt.j() else BufferedChannelKt.i()
                    // Only the thread that wins the CAS clears and reports the cell.
                    if (casState(index, state, changeStateTo)) {
                        cleanElement(index)
                        // The flag is inverted, so the channel call in onSlotCleaned happens only
                        // when the cancelled side is a sender.
                        onSlotCleaned(index, !isReceiver)
                        if (isReceiver) {
                            requireChannel().c?.let {
                                OnUndeliveredElementKt.b(it, element, context)
                            }
                        }
                        return
                    }
                }
                (state === BufferedChannelKt.j() || state === BufferedChannelKt.i()) -> {
                    cleanElement(index)
                    if (isReceiver) {
                        requireChannel().c?.let {
                            OnUndeliveredElementKt.b(it, element, context)
                        }
                    }
                    return
                }
                (state === BufferedChannelKt.p() || state === BufferedChannelKt.q()) -> {
                    // Spin until the state moves past these two values.
                    continue
                }
                (state === BufferedChannelKt.f() || state === BufferedChannelKt.d) -> {
                    // Nothing to clean in these states.
                    return
                }
                (state === BufferedChannelKt.z()) -> {
                    return
                }
                else -> error("unexpected state: $state")
            }
        }
    }
}
