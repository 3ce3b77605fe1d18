/*
 * Memberless generic interface with six contravariant inputs and a covariant R.
 */
package unnamed

interface f01<in P1, in P2, in P3, in P4, in P5, in P6, out R> : b01<R>
