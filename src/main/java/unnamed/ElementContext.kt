/*
 * Abstract lookup of values by typed keys. EmptyContext returns null for every key, and a single
 * shared instance is exposed as EMPTY.
 */
package unnamed

abstract class ElementContext {

    val elements: MutableMap<Key<*>, Any?> = mutableMapOf()

    abstract operator fun <T> get(key: Key<T>): T?

    interface Key<T>

    class EmptyContext : ElementContext() {
        companion object {
            @JvmField
            val EMPTY = EmptyContext()
        }

        override fun <T> get(key: Key<T>): T? {
            return null
        }
    }
}
