/*
 * Declares a one-argument function type that returns R, built on FunctionBase.
 */
package unnamed

public interface ElementHandler<P1, R> : FunctionBase<R> {
    public fun invoke(p1: P1): R
}
