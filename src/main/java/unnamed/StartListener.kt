/*
 * Single-method interface with onStart, so Kotlin callers can pass a lambda.
 */
package unnamed

fun interface StartListener {
    fun onStart()
}
