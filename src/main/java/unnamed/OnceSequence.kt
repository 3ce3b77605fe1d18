/*
 * Wraps a sequence so it can be iterated once. After getAndSet(null), any later or concurrent
 * iterator() call throws.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class OnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {
	private val sequenceRef : AtomicReference<Sequence<T>?> = AtomicReference(sequence)

	override fun iterator() : Iterator<T> = sequenceRef.getAndSet(null)?.iterator() ?: throw IllegalStateException("This sequence can be consumed only once.")
}
