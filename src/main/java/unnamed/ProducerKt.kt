/*
 * Extension on RequestScope that creates a channel, starts a ChannelActor coroutine that runs
 * block against it, and returns that coroutine as the handle the caller reads from.
 */
package unnamed

import kotlin.BuilderInference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.newCoroutineContext

/**
 * Starts a coroutine that sends elements into a new channel and returns that channel.
 **/
fun <E> RequestScope.produce(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((cause: Throwable?) -> Unit)? = null,
    @BuilderInference block: suspend CombinedCollection<E>.() -> Unit
): CancellableIterable<E> {
    val channel = createChannel<E>(capacity, onBufferOverflow)
    val coroutineScope = newCoroutineContext(context)
    val coroutine = ChannelActor(coroutineScope, channel)

    // 协程结束时回调 onCompletion
    if (onCompletion != null) {
        // Registered before the coroutine starts; it receives null on normal completion, or
        // otherwise the cause of failure or cancellation.
        coroutine.invokeOnCompletion(onCompletion)
    }
    // The coroutine is passed both as the job being started and as the receiver of block, so block
    // sends into the channel through it.
    coroutine.start(start, coroutine, block)
    return coroutine
}
