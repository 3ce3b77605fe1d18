/*
 * Coroutine dispatcher that hands every block to DefaultTaskScheduler.instance, tagged with
 * TaskContexts.blockingContext, with one shared instance exposed.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

class BlockingTaskDispatcher : CoroutineDispatcher() {
    companion object {
        @JvmField
        val instance = BlockingTaskDispatcher()
    }

    /**
     * @param context 当前协程上下文
     * @param block dispatch 任务体，以阻塞任务的上下文交给调度器执行
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        DefaultTaskScheduler.instance.dispatchWithContext(block, TaskContexts.blockingContext, false)
    }

    @ExperimentalCoroutinesApi
    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        checkParallelism(parallelism)
        // A requested parallelism at or above TaskContexts.maxPoolSize returns this same
        // dispatcher unchanged; any smaller value gets a limited view from the base class.
        return if (parallelism >= TaskContexts.maxPoolSize) this else super.limitedParallelism(parallelism)
    }
}
