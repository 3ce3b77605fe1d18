/*
 * Function marker carrying seven parameter types and a result type; it declares no invoke.
 */
package unnamed

interface SevenArgFunction<P1, P2, P3, P4, P5, P6, P7, R> : Function<R>
