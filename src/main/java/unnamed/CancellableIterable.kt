package unnamed

import java.util.concurrent.CancellationException

/**
 * Source of elements that can be iterated and whose reception can be cancelled.
 */
public interface CancellableIterable<E> {
    /**
     * The operator modifier lets this type be used directly in a for loop.
     */
    operator fun iterator(): SuspendIterator<E>
    /**
     * Cancels reception of the remaining elements with the given [cause].
     */
    public fun cancel(cause: CancellationException?)
}
