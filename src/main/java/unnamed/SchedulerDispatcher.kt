/*
 * Wraps a CoroutineScheduler built from the constructor's pool sizes, keep-alive time and name. It
 * sends dispatched blocks to that scheduler, exposes it as the executor and closes it on close.
 */
package unnamed

import java.util.concurrent.Executor

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.scheduling.CoroutineScheduler

internal open class SchedulerDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
) : ExecutorCoroutineDispatcher() {

    /**
     * Created at construction, but a var; executor reads it on each access, so replacing it
     * redirects later work.
     */
    var scheduler = createScheduler()

    override val executor: Executor
        get() = scheduler

    fun dispatchInternal(block: Runnable, context: TaskContext, tailDispatch: Boolean) {
        scheduler.dispatch(block, context, tailDispatch)
    }

    /**
     * The coroutine context is ignored, and unlike dispatchInternal no task context or tail flag
     * is passed.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) = scheduler.dispatch(block)

    override fun close() {
        scheduler.close()
    }

    private fun createScheduler() = CoroutineScheduler(
        corePoolSize,
        maxPoolSize,
        idleWorkerKeepAliveNs,
        schedulerName)
}
