/*
 * A single process-wide mutable integer that starts at zero.
 */
package unnamed

/**
 * 全局计数器。
 */
object GlobalCounter {
    var count = 0
}
