/*
 * Decides whether a flow applies, then builds its array of continuation steps.
 */
package unnamed

import kotlin.coroutines.Continuation

internal abstract class FlowHandler<F> {
    abstract fun shouldHandle(flow: F) : Boolean

    abstract fun createSteps(flow: F) : Array<Continuation<Unit>?>
}
