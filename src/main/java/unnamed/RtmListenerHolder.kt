/*
 * Holds one mutable, nullable RtmEventListener reference that callers can replace or clear.
 */
package unnamed

class RtmListenerHolder(var listener: RtmEventListener?) {
}
