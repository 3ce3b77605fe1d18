/*
 * Infix helper: x pairWith y returns Pair(x, y).
 */
package unnamed

infix fun <A, B> A.pairWith(that: B): Pair<A, B> = Pair(this, that)
