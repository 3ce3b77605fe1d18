/*
 * Marks a ValueStream of T as a value source, adding no members.
 */
package unnamed

interface ValueSource<T> : ValueStream<T>
