/*
 * Reads EXIF orientation from a peeked view of an image source, so the source itself is not
 * consumed, and redraws a bitmap flipped and rotated to match.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import androidx.exifinterface.media.ExifInterface
import coil.decode.ExifOrientationPolicy
import okio.BufferedSource

object ExifTransformer {

    private val defaultPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    fun readExifData(mimeType: String?, source: BufferedSource, policy: ExifOrientationPolicy) = when {
        policy.shouldApplyExifOrientation(mimeType) -> {
            val exif = ExifInterface(BoundedInputStream(source.peek().inputStream()))
            ImageOrientation(exif.isFlipped, exif.rotationDegrees)
        }
        else -> ImageOrientation.DEFAULT
    }

    fun applyExifOrientation(inBitmap: Bitmap, exifData: ImageOrientation): Bitmap {
        // Returns the input unchanged when there is nothing to do; otherwise the input is recycled
        // and a new bitmap is returned.
        if (!exifData.isFlipped && !exifData.isRotated()) {
            return inBitmap
        }
        val matrix = Matrix()
        val centerX = inBitmap.width / 2f
        val centerY = inBitmap.height / 2f
        // The flip is applied before the rotation, and both pivot on the bitmap centre.
        if (exifData.isFlipped) {
            matrix.postScale(-1f, 1f, centerX, centerY)
        }
        if (exifData.isRotated()) {
            matrix.postRotate(exifData.rotationDegrees.toFloat(), centerX, centerY)
        }
        // Move the transformed bounds back to the origin.
        val outRect = RectF(0f, 0f, inBitmap.width.toFloat(), inBitmap.height.toFloat())
        // Example: a 100x50 bitmap rotated 90 about (50,25) maps to x 25..75 and y -25..75, so
        // translating by (-25, 25) puts the 50x100 result at the origin.
        matrix.mapRect(outRect)
        val left = outRect.left
        val top = outRect.top
        if (left != 0f || top != 0f) {
            matrix.postTranslate(-left, -top)
        }
        // Width and height are exchanged when isSwapped is true.
        val outBitmap = if (exifData.isSwapped()) {
            Bitmap.createBitmap(inBitmap.height, inBitmap.width, inBitmap.getSafeConfig())
        } else {
            Bitmap.createBitmap(inBitmap.width, inBitmap.height, inBitmap.getSafeConfig())
        }

        Canvas(outBitmap).drawBitmap(inBitmap, matrix, defaultPaint)
        inBitmap.recycle()
        return outBitmap
    }
}
