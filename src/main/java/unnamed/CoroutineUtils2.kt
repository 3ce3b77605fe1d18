package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Resumes this continuation with [Unit] through its dispatcher in a cancellable way.
 * If that fails, the failure is reported to [fatalCompletion].
 */
internal fun Continuation<Unit>.runBlockCancellable(fatalCompletion: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        fatalCompletion.resumeWithFailure(e)
    }
}

/**
 * Starts the block with receiver through its dispatcher. A failure while starting fails completion
 * and is then rethrown.
 */
internal inline fun <R, T> (suspend R.() -> T).startCancellable(
        receiver: R,
        completion: Continuation<T>,
        noinline onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        createCoroutineUnintercepted(receiver, completion)
            .intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        // A failure while starting is reported to the completion
        completion.resumeWithFailure(e)
    }
}

/**
 * Resumes this continuation with the failure [e] and then rethrows it.
 */
internal fun Continuation<*>.resumeWithFailure(e: Throwable) {
    // Completes the continuation with the failure first; the throw then also passes e to the
    // caller.
    resumeWith(Result.failure(e))
    throw e
}
