package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * A file path for a picked image: the file itself, the media store's path, or else a copy in the
 * cache directory. Null when the uri can't be read.
 */
fun uriToPath(uri: Uri, context: Context): String? {
    if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
        return uri.path
    }
    val resolver = context.contentResolver
    runCatching {
        resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (cursor.moveToFirst() && index >= 0) {
                val path = cursor.getString(index)
                if (!path.isNullOrEmpty() && File(path).canRead()) {
                    return path
                }
            }
        }
    }
    return runCatching {
        val file = File(context.cacheDir, "picked_${System.currentTimeMillis()}")
        resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return null
        file.absolutePath
    }.getOrNull()
}
