package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlowImpl

internal val NONE = Symbol("NONE")
internal val PENDING = Symbol("PENDING")

// A null value is stored as a marker object.
public fun <T> createStateFlow(value: T): MutableStateFlow<T> = StateFlowImpl(value ?: NullValue)

/**
 * On the early return, context is ignored and the receiver comes back unchanged.
 */
public fun <T> ValueSource<out T>.buffer(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): BufferedFlow<T> {
    // small or default capacity with DROP_OLDEST: the flow is returned as is
    if ((capacity in 0..1 || capacity == Channel.BUFFERED) && onBufferOverflow == BufferOverflow.DROP_OLDEST) return this
    // otherwise delegate to the general buffering
    return ChannelFlows.buffer(this, context, capacity, onBufferOverflow)
}
