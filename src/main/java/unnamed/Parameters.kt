package unnamed

/**
 * A container for extra data.
 */
class Parameters private constructor(
    private val entries: Map<String, Entry>
) : Iterable<Pair<String, Parameters.Entry>> {

    /**
     * The only public constructor always creates an empty container.
     */
    constructor() : this(emptyMap())

    companion object {
        @JvmField
        val EMPTY = Parameters()
    }

    /**
     * Get the value for [key].
     *
     * @return The value associated with [key] or null if no value is associated with [key].
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> value(key: String): T? = entries[key]?.value as T?

    /**
     * Returns true if this container has no entries.
     */
    fun isEmpty(): Boolean = entries.isEmpty()

    /**
     * Returns the keys of this container mapped to their memory cache keys, skipping entries without one.
     */
    fun memoryCacheKeys(): Map<String, String> {
        // An empty container returns an empty map without allocating.
        return if (isEmpty()) {
            emptyMap()
        } else {
            // LinkedHashMap keeps the entries' iteration order in the result.
            val keys = LinkedHashMap<String, String>()
            for ((key, entry) in entries) {
                val memoryCacheKey = entry.memoryCacheKey
                // Entries without a memory cache key are left out, e.g. {a: k1, b: null} gives {a:
                // k1}.
                if (memoryCacheKey != null) {
                    keys[key] = memoryCacheKey
                }
            }
            keys
        }
    }

    /**
     * Returns a new builder to create a set of parameters with this instance's contents.
     */
    fun newBuilder(): Builder = Builder(this)

    /**
     * Iterator for the key-value pairs for this container.
     */
    override fun iterator(): Iterator<Pair<String, Entry>> = entries.map { it.key to it.value }.iterator()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality and hash depend only on the entries, so two containers with equal entries are
        // equal.
        return other is Parameters && entries == other.entries
    }

    override fun hashCode(): Int = entries.hashCode()

    override fun toString(): String = "Parameters(entries=$entries)"

    class Builder(parameters: Parameters) {

        /**
         * The builder works on a copy, so changes never reach the source Parameters.
         */
        private val entries = parameters.entries.toMutableMap()

        fun build(): Parameters {
            return Parameters(entries.toUnmodifiableMap())
        }
    }

    /**
     * Represents a single map entry.
     */
    data class Entry(
        val value: Any?,
        val memoryCacheKey: String?
    )
}
