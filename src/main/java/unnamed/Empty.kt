/*
 * Declares a single stateless object with no members.
 */
package unnamed

object Empty
