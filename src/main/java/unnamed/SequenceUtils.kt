/*
 * Declares an empty open class with no members, which can be subclassed.
 */
package unnamed

open class SequenceUtils {
}
