/*
 * Adds a nullable label and description to BaseEntry, plus a value-matching test.
 */
package unnamed

interface NamedEntry<T> : BaseEntry {
    val label: String?
    val description: String?

    fun matches(value: Any?): Boolean
}
