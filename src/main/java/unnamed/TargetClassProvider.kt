/*
 * A ValueHolder2 that also exposes a target Class of any type.
 */
package unnamed

interface TargetClassProvider : ValueHolder2 {
    val targetClass: Class<out Any?>
}
