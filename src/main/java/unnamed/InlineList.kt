package unnamed

import kotlin.jvm.JvmInline

@JvmInline
value class InlineList<E> internal constructor(private val holder: Any? = null) {

    // Holds nothing, a single element, or an ArrayList once there are two or more
    @Suppress("UNCHECKED_CAST")
    operator fun plus(element: E): InlineList<E> = when (holder) {
        null -> InlineList(element)
        is ArrayList<*> -> {
            (holder as ArrayList<E>).add(element)
            InlineList(holder)
        }
        else -> {
            // Capacity 4 leaves room for two more elements before the list grows.
            val list = ArrayList<E>(4)
            list.add(holder as E)
            list.add(element)
            InlineList(list)
        }
    }
}
