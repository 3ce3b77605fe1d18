/*
 * Adapts java.util.AbstractList to MutableList, routing size and removeAt through the final hooks
 * computeSize and computeRemoveAt, which subclasses supply.
 */
package unnamed

import java.util.AbstractList

@SinceKotlin("1.1")
abstract class AbstractIndexedList<E : Any> : AbstractList<E>(), MutableList<E> {

    final override val size: Int get() = computeSize()

    final override fun removeAt(index: Int): E = computeRemoveAt(index)

    abstract fun computeSize(): Int

    abstract fun computeRemoveAt(index: Int): E
}
