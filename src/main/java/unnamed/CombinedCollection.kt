/*
 * Joins RequestScope and SendChannel into one interface over E, adding nothing.
 */
package unnamed

interface CombinedCollection<E> : RequestScope, SendChannel<E>
