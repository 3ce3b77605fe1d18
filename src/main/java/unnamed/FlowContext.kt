/*
 * Attaches a coroutine context to a BufferedFlow. A context that carries a Job is rejected with
 * IllegalArgumentException. An empty context returns the same flow, a ChannelFuser folds the
 * context in through fuse, and any other flow is wrapped in a ChannelFlowBuffer.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job

fun CoroutineContext.checkNoJob() { // 检查不存在 Job
    require(this[Job] == null) { "Flow context cannot contain job in it. Had $this" }
}

fun <T> BufferedFlow<T>.flowWithContext(ctx: CoroutineContext): BufferedFlow<T> {
    ctx.checkNoJob()
    val combined = when (ctx) {
        EmptyCoroutineContext -> this
        else -> when {
            this is ChannelFuser<*> -> fuse(ctx)
            else -> ChannelFlowBuffer(this, ctx)
        }
    }
    @Suppress("UNCHECKED_CAST")
    return combined as BufferedFlow<T>
}
