package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Element of the coroutine context that keeps a state of type [S] for a thread.
 */
internal interface StateContextElement<S> : CoroutineContext.Element {

    /**
     * Restores the given [oldState] of the context element.
     */
    fun restoreThreadContext(context: CoroutineContext, oldState: S)

    /**
     * Updates the context element for the given [context] and returns its state.
     */
    fun updateThreadContext(context: CoroutineContext): S
}
