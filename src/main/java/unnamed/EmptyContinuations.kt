/*
 * One shared empty Continuation array, so callers need not allocate their own.
 */
package unnamed

import kotlin.coroutines.Continuation

@JvmField
internal val emptyContinuations = emptyArray<Continuation<i94>>()
