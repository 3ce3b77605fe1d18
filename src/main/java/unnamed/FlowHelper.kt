/*
 * Closes the given flow's channel, passing an optional error cause.
 */
package unnamed

import kotlin.PublishedApi

@PublishedApi
internal fun closeWithError(channel: Flow<*>, throwable: Throwable?) {
    channel.closeChannel(throwable)
}
