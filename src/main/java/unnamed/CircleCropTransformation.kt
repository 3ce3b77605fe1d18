/*
 * Crops a bitmap to a circle cut from the centred largest square. A circle is painted on a new
 * square bitmap, and the source is then composited through it.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

/**
 * 切成圆形图片。
 */
class CircleCropTransformation : BitmapTransformation {
    override val transformationId: String = CircleCropTransformation::class.java.name

    override suspend fun transform(
        input: Bitmap,
        size: Size2
    ): Bitmap {

        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // Find the largest square that fits inside the image.
        val squareSize = minOf(input.width, input.height)
        val radius = squareSize / 2f
        // Create the output bitmap.
        val output = Bitmap.createBitmap(squareSize, squareSize, input.nonNullConfig)
        // Draw the circle below the image.
        Canvas(output).run {
            drawCircle(radius, radius, radius, paint)
            // SRC_IN keeps source pixels only where the circle was already drawn, and the corners
            // stay transparent. The circle must be drawn before this mode is set.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            drawBitmap(input, radius - input.width / 2f, radius - input.height / 2f, paint)
        }
        return output
    }

    /**
     * All instances are equal and hash alike, so any two are interchangeable as keys.
     */
    override fun equals(other: Any?): Boolean = other is CircleCropTransformation

    override fun hashCode(): Int = CircleCropTransformation::class.java.hashCode()
}
