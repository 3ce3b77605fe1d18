/*
 * Wraps a class-keyed tag map with value equality, so two instances are equal, and hash alike,
 * when their maps hold the same entries.
 */
package unnamed

import java.util.Collections

/**
 * A map of tags keyed by their class.
 */
class RequestTags(public val tags: Map<Class<*>, Any>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestTags) return false
        return tags == other.tags
    }

    override fun hashCode(): Int {
        return tags.hashCode()
    }

    override fun toString(): String {
        return "Tags(tags=$tags)"
    }


    companion object {
        @JvmField
        internal val EMPTY = RequestTags(emptyMap())

        @JvmStatic
        fun fromMap(tags: Map<Class<*>, Any>): RequestTags {
            // The tags are copied into a LinkedHashMap before wrapping, so later changes to the
            // caller's map don't show through and insertion order is kept.
            return RequestTags(tags.toUnmodifiableMap())
        }
    }
}

private fun <K, V> Map<K, V>.toUnmodifiableMap(): Map<K, V> = Collections.unmodifiableMap(LinkedHashMap(this))
