/*
 * Returns a fresh ThreadLocal whose get gives null on each thread until set.
 */
package unnamed

internal fun <T> newThreadLocal(name: Symbol): ThreadLocal<T> = ThreadLocal()
