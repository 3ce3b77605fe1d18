/*
 * Declares an abstract dispatcher that is both a MainDispatcher and Closeable.
 */
package unnamed

public abstract class CloseableCoroutineDispatcher : MainDispatcher(), Closeable
