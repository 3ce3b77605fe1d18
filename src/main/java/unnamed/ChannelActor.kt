/*
 * An actor base tied to a channel, closing that channel when the coroutine ends: without a cause
 * on a normal value, or with the cause on cancellation.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ChannelActor<E>(
    parentContext: CoroutineContext,
    channel: ActorChannel<E>
) : ActorBase<E>(parentContext, channel, initParentJob = true, active = true), CombinedCollection<E> {

    override val isActive: Boolean get() = super.isActive

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // When close reports false and nothing handled the cause, the cause goes to ErrorReporter
        // along with this context.
        if (!channel.close(cause) && !handled) {
            ErrorReporter.report(context, cause)
        }
    }

    override fun onValue(value: Unit) {
        channel.close()
    }
}
