package unnamed

import java.util.concurrent.CancellationException

import kotlin.PublishedApi

// Cancels the channel, wrapping a cause that is not already a cancellation.
@PublishedApi
internal fun z03<*>.closeChannel(cause: Throwable?) {
    // A null cause stays null.
    b(cause?.let {
        // Other causes are passed to jo0.a along with a message.
        it as? CancellationException ?: jo0.a(
            "Channel was consumed, consumer had failed",
            it
        )
    })
}
