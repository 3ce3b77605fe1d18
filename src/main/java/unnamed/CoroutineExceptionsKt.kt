package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException

public fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // use additional extension handlers
    for (handler in handlers) {
        try {
            handler.handleException(context, exception)
        } catch (t: Throwable) {
            // A failing handler is wrapped with the original exception and reported, and the
            // remaining handlers still run.
            reportUncaughtException(handlerException(exception, t))
        }
    }
    try {
        // The context is attached so the final report shows where the exception happened.
        exception.addSuppressed(DiagnosticCoroutineContextException(context))
    } catch (t: Throwable) {
        // failures here are ignored and the regular flow continues
    }
    reportUncaughtException(exception)
}
