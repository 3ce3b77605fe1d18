/*
 * A restricted-suspension builder whose yieldAll for a sequence just forwards that sequence's
 * iterator to the abstract yieldAll.
 */
package unnamed

import kotlin.coroutines.RestrictsSuspension

@RestrictsSuspension
@SinceKotlin("1.3")
public abstract class SuspendSequenceBuilder<in T> {
    public abstract suspend fun yield(value: T)

    public abstract suspend fun yieldAll(iterator: Iterator<T>)

    public suspend fun yieldAll(sequence: Sequence<T>) = yieldAll(sequence.iterator())
}
