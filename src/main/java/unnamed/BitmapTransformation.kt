/*
 * Contract for a suspending bitmap transform that receives the source bitmap and its original
 * size, is identified by a string key, and may return null.
 */
package unnamed

import android.graphics.Bitmap

interface BitmapTransformation {
    val transformKey: String
    suspend fun transform(
        bitmap: Bitmap,
        originSize: Size2
    ): Bitmap?
}
