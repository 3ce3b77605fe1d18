/*
 * Routes coroutine blocks and plain Executor tasks to a parallelism-limited view of
 * BlockingTaskDispatcher. The object serves both as the dispatcher and as its own executor.
 */
package unnamed

import java.util.concurrent.Executor

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Dispatcher for blocking IO tasks.
 *
 * Its parallelism is read from the system property `"kotlinx.coroutines.io.parallelism"`
 * and defaults to at least `64`.
 */
internal object IoDispatcher : ExecutorCoroutineDispatcher(), Executor {
    /**
     * The fallback is max(64, getDefaultInt()); for example, a value of 8 gives 64 and 100 gives
     * 100. The system property takes the place of this fallback.
     */
    private val dispatcher = BlockingTaskDispatcher.limitedParallelism(
        systemProp("kotlinx.coroutines.io.parallelism", 64.coerceAtLeast(getDefaultInt())))

    override val executor: Executor
        get() = this

    /**
     * error() throws IllegalStateException, so closing always fails.
     */
    override fun close() {
        error("Cannot be invoked on Dispatchers.IO")
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatch(context, block)
    }

    @ExperimentalCoroutinesApi
    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        return BlockingTaskDispatcher.limitedParallelism(parallelism)
    }

    /**
     * Executor calls go through dispatch with an empty context.
     */
    override fun execute(command: Runnable) = dispatch(EmptyCoroutineContext, command)

    override fun toString(): String = "Dispatchers.IO"
}
