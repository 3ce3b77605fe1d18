/*
 * Models a size that is either a positive pixel count or undefined; Pixels compares, hashes and
 * prints by that count alone, so two instances with equal counts are interchangeable.
 */
package unnamed

import androidx.annotation.Px
import kotlin.jvm.JvmField

sealed class DimensionSize() {

    class Pixels(@Px px: Int) : DimensionSize() {
        @JvmField
        val pixels: Int

        init {
            // Rejects zero and negatives, so Pixels(0) throws IllegalArgumentException.
            if (px <= 0) throw java.lang.IllegalArgumentException("px must be > 0.")
            pixels = px
        }

        override fun equals(other: Any?): Boolean {
            return other is Pixels && pixels == other.pixels
        }

        override fun hashCode(): Int {
            return pixels
        }

        override fun toString(): String {
            return pixels.toString()
        }
    }

    object Undefined : DimensionSize() {
        override fun toString(): String {
            return "Dimension.Undefined"
        }
    }
}
