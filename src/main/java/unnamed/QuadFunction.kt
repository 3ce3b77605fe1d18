/*
 * Functional interface taking four typed arguments and returning R.
 */
package unnamed

fun interface QuadFunction<in P1, in P2, in P3, in P4, out R> : ResultFunction<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
