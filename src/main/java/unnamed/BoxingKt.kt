/*
 * Boxing helpers that turn primitive Boolean, Int and Long values into their JVM object forms.
 */
package unnamed

import kotlin.PublishedApi
import kotlin.SinceKotlin

/**
 * Each JvmName gives the three same-named box() functions a distinct JVM method name.
 */
@PublishedApi
@JvmName("boxBoolean")
@SinceKotlin("1.3")
internal fun Boolean.box(): Boolean? = this

/**
 * Calling the constructor directly allocates a new Integer on every call, so results must be
 * compared with equals rather than identity.
 */
@PublishedApi
@JvmName("boxInteger")
@SinceKotlin("1.3")
internal fun Int.box(): java.lang.Integer = java.lang.Integer(this)

@PublishedApi
@JvmName("boxLong")
@SinceKotlin("1.3")
internal fun Long.box(): java.lang.Long = java.lang.Long(this)
