/*
 * A singleton whose only behavior is printing as "kotlin.Unit".
 */
package unnamed

object i94 {
    override fun toString(): String = "kotlin.Unit"
}
