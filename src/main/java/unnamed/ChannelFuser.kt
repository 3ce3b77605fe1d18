/*
 * Declares a flow that can be fused with a new context, buffer capacity and overflow policy, which
 * gives another BufferedFlow.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow

@InternalCoroutinesApi
public interface ChannelFuser<T> : BufferedFlow<T> {
    public fun fuse(
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = -3, // no capacity requested
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): BufferedFlow<T>
}
