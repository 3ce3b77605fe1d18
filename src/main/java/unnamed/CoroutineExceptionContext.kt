/*
 * Pairs a caught throwable with a coroutine context, delegating every context lookup to the
 * wrapped context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField

class CoroutineExceptionContext(
    @JvmField val exception: Throwable,
    private val originalContext: CoroutineContext,
) : CoroutineContext by originalContext
