package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel

public fun <E> createChannel(
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: ElementHandler<in E, Unit>? = null
): CoroutineChannel<E> = when (capacity) {
    Channel.RENDEZVOUS -> when (onBufferOverflow) {
        // SUSPEND with no buffer is a plain rendezvous, so no overflow handling is needed.
        BufferOverflow.SUSPEND -> BufferedChannel(Channel.RENDEZVOUS, onUndeliveredElement) // an efficient implementation of rendezvous channel
        else -> ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement) // support buffer overflow with buffered channel
    }
    Channel.CONFLATED -> {
        // CONFLATED already means a one-slot buffer that drops the oldest element, so no other
        // overflow policy can be given.
        require(onBufferOverflow == BufferOverflow.SUSPEND) {
            "CONFLATED capacity cannot be used with non-default onBufferOverflow"
        }
        ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement)
    }
    Channel.UNLIMITED -> BufferedChannel(Channel.UNLIMITED, onUndeliveredElement) // ignores onBufferOverflow: it has buffer, but it never overflows
    Channel.BUFFERED -> when (onBufferOverflow) { // uses default capacity with SUSPEND
        BufferOverflow.SUSPEND -> BufferedChannel(CoroutineChannel.Factory.defaultCapacity(), onUndeliveredElement)
        else -> ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement) // uses buffered channel
    }
    else -> {
        when {
            onBufferOverflow == BufferOverflow.SUSPEND ->
                BufferedChannel(capacity, onUndeliveredElement) // uses buffered channel
            else ->
                ConflatedBufferedChannel(capacity, onBufferOverflow, onUndeliveredElement) // uses conflated channel
        }
    }
}
