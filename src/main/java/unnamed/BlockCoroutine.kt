/*
 * Runs a suspend block as a coroutine whose receiver and completion are both this object; the
 * continuation is built unintercepted at construction and only launched, cancellably, when onStart
 * runs.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

internal class BlockCoroutine<T>(
    parentContext: CoroutineContext,
    block: suspend RequestScope.() -> T
) : BaseCoroutine<T>(parentContext, false) {
    private val continuation = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        CoroutineUtils2.startCancellable(continuation, this)
    }
}
