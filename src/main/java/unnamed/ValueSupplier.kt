/*
 * Joins a value holder with a no-argument function type, redeclaring get.
 */
package unnamed

interface ValueSupplier<V> : ValueHolder<V>, () -> V {
    override fun get(): V
}
