/*
 * Saves a bitmap into the device's shared image collection through MediaStore and reports success
 * as a Boolean.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import java.io.FileNotFoundException
import kotlin.jvm.JvmStatic

object GalleryImageSaver {
    
    @JvmStatic
    fun saveImageToGallery(context: Context, bitmap: Bitmap, fileName: String?): Boolean {
        Logger3.log("saveImageToGallery")
        // A null or empty name falls back to the current time in milliseconds; either way .jpg is
        // appended.
        val name = if (fileName.isNullOrEmpty()) "${System.currentTimeMillis()}.jpg" else "${fileName}.jpg"
        try {
            val contentResolver = context.contentResolver
            val url = MediaStore.Images.Media.insertImage(contentResolver, bitmap, name, null)
            // insertImage returns null when the insert fails, which maps to false here.
            if (url.isNullOrEmpty()) return false
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        }
        return true
    }
}
