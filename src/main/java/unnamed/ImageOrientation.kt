/*
 * Holds whether an image is flipped and its rotation in degrees. DEFAULT is one shared unflipped,
 * zero-rotation instance, exposed as a field to Java.
 */
package unnamed

import kotlin.jvm.JvmField

/** An image's orientation. */
class ImageOrientation(
    @get:JvmName("isFlipped") val isFlipped: Boolean,
    val rotationDegrees: Int,
) {
    companion object {

        @JvmField val DEFAULT = ImageOrientation(isFlipped = false, rotationDegrees = 0)
    }
}
