package unnamed

import kotlin.coroutines.Continuation

/**
 * A CompletedExceptionally state becomes a failure with its cause. Any other state is cast to T
 * without a runtime check, since T is erased, so a wrong type fails only where the value is used.
 */
@PublishedApi
internal inline fun <T> toResult(state: Any?, uCont: Continuation<T>): Result<T> =
    if (state is CompletedExceptionally) Result.failure(state.cause) else Result.success(state as T)


/**
 * Makes a completion state from this [Result]: the value itself on success,
 * a [CompletedExceptionally] on failure.
 */
public fun <T> Result<T>.toState(caller: ResumableContinuation<*>): Any? =
    fold(
        onSuccess = { it },
        onFailure = { CompletedExceptionally(it) }
    )

/**
 * Makes a completion state from this [Result]; a successful value is wrapped in
 * [CompletedWithCancellation] when [onCancellation] is given.
 */
public fun <T> Result<T>.toStateOnCancel(onCancellation: ElementHandler<Throwable, Unit>? = null): Any? =
    fold(
        onSuccess = { if (onCancellation == null) it else CompletedWithCancellation(it, onCancellation) },
        onFailure = { CompletedExceptionally(it) }
    )
