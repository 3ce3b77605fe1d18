/*
 * Base class for transforms of arbitrary data; toString shows the class simple name and the hex
 * address.
 */
package unnamed

abstract class Transformation {
    /**
     * Transform the data [affected].
     */
    abstract fun transform(affected: Any?): Any?

    override fun toString(): String = "$classSimpleName@$hexAddress"
}
