package unnamed

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes [continuation] with the final state of the job once it completes.
 */
internal class ContinuationCanceller<T>(private val continuation: kotlinx.coroutines.c<T>) : JobCompletionNode() {
    /**
     * The cause argument is not used; the job's own final state decides the outcome.
     */
    override fun invoke(cause: Throwable?) {
        val state = job.state
        if (state is ExceptionalCompletion) {
            continuation.resumeWithException(state.cause)
        } else {
            @Suppress("UNCHECKED_CAST")
            continuation.resume(state.unwrapState() as T)
        }
    }
}
