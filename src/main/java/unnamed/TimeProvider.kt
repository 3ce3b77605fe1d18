/*
 * Abstract source of a time value in milliseconds that subclasses supply.
 */
package unnamed

abstract class TimeProvider {
    abstract val timeMillis: Long
}
