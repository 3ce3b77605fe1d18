/*
 * Validates radix arguments and wraps Java's Character checks for digit values and whitespace on
 * single characters.
 */
package unnamed

@PublishedApi
internal fun checkRadix(radix: Int): Int {
    require (radix in 2..36) { "radix $radix was not in valid range ${2..36}" }
    return radix
}

fun digitOf(c: Char, radix: Int): Int = Character.digit(c.code, radix)

fun Char.isWhitespace(): Boolean =
    Character.isWhitespace(this) || Character.isSpaceChar(this)
