package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

@JvmField
val NO_VALUE = wy3("NO_VALUE")

public fun <T> fn3<out T>.buffer(
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
): iv0<T> {
    // A capacity of 0 or -3 with SUSPEND needs no extra buffering, so the flow is returned as is
    if ((capacity == 0 || capacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND)
        return this as iv0<T>
    else
        return kv(this, context, capacity, onBufferOverflow)
}
