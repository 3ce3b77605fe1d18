/*
 * Implements jv0 by passing each value given to b straight to channel.h.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
class ChannelSender<T>(
    val channel: mk3<in T>,
) : jv0<T> {
    override suspend fun b(value: T) {
        channel.h(value)
    }
}
