/*
 * Naming helpers for debugging: a class simple name, an identity-hash hex, and a continuation
 * label that falls back to class name plus hex if toString() throws.
 */
package unnamed

import kotlin.coroutines.Continuation

val Any.classSimpleName get() = this.javaClass.simpleName

fun Any.hexAddress() = Integer.toHexString(System.identityHashCode(this))

fun Continuation<*>.toSafeString(): String {
    if (this is SelfDescribingContinuation) return this.toString()
    return runCatching { "$this@${hexAddress()}" }.getOrElse { this::class.java.name + "@" + hexAddress() }
}
