/*
 * An abstract entry set in which contains is fixed to delegate to containsEntryImpl, leaving
 * removal and the entry check to subclasses.
 */
package unnamed

internal abstract class MapEntrySet<E : Map.Entry<K, V>, K, V>() : ImprovedAbstractSet<E>() {
    public final override operator fun contains(element: E): Boolean = containsEntryImpl(element)

    public abstract override fun remove(element: E): Boolean

    public abstract fun containsEntryImpl(element: Map.Entry<K, V>): Boolean
}
