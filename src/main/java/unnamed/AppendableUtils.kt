/*
 * Appends one element: through transform when one is given, otherwise as a character sequence
 * (null included), a single Char, or its toString text.
 */
package unnamed

internal inline fun <T> Appendable.appendElement(element: T, transform: ElementHandler<@UnsafeVariance T,
        CharSequence>?) {
    when {
        transform != null -> append(transform(element))
        element == null || element is CharSequence -> append(element as CharSequence?)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}
