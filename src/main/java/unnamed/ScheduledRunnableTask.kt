/*
 * Wraps a Runnable as a task that carries its submission time and task context.
 */
package unnamed

import kotlin.jvm.JvmField

internal class ScheduledRunnableTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: TaskContext
) : ItemHolder(submissionTime, taskContext) {
    override fun run() {
        try {
            block.run()
        } finally {
            // This runs even if the block throws, so the context's after-task hook is never
            // skipped.
            taskContext.afterTask()
        }
    }

    override fun toString(): String =
        "Task[${block.classSimpleName}@${block.hexAddress}, $submissionTime, $taskContext]"
}
