/*
 * Cancellation handler that, when invoked, passes the cancellation cause taken from job to the
 * child continuation.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuationImpl

@PublishedApi
internal class ChildContinuation(
    @JvmField val child: CancellableContinuationImpl<*>
) : ViewModelBase() {
    override fun invoke(cause: Throwable?) {
        child.parentCancelled(child.getContinuationCancellationCause(job))
    }
}
