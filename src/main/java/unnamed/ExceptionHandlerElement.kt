package unnamed

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element that handles uncaught exceptions of coroutines.
 */
public interface ExceptionHandlerElement : CoroutineContext.Element {

    /**
     * Key for looking this element up in a context with context[ExceptionHandlerElement].
     */
    public companion object Key : CoroutineContext.Key<ExceptionHandlerElement>

    /**
     * Handles uncaught [exception] in the given [context].
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    public fun handleException(context: CoroutineContext, exception: Throwable)
}
