/*
 * Builds lazy iterators and sequences from a suspending generator block, which is created as an
 * unstarted coroutine whose receiver and completion are the iterator itself.
 */
package unnamed

import kotlin.BuilderInference
import kotlin.SinceKotlin
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

@SinceKotlin("1.3")
fun <T> iterator2(@BuilderInference block: suspend SuspendSequenceBuilder<T>.() -> Unit): Iterator<T> {
    val iterator = SequenceBuilderIterator<T>()
    iterator.nextStep = block.createCoroutineUnintercepted(receiver = iterator, completion = iterator)
    return iterator
}

@SinceKotlin("1.3")
fun <T> sequence(@BuilderInference block: suspend SuspendSequenceBuilder<T>.() -> Unit): LazySequence<T> {
    return object : LazySequence<T> {
        /**
         * Every iterator() call creates a new coroutine, so the block runs again from its start.
         */
        override fun iterator(): Iterator<T> = iterator2(block)
    }
}
