/*
 * Exposes the COROUTINE_SUSPENDED marker to Java callers as a static getter.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object SuspendIntrinsics {
    @JvmStatic
    fun getCoroutineSuspended(): Any = COROUTINE_SUSPENDED
}
