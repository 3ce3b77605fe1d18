/*
 * Turns a content or file Uri into a filesystem path. Document Uris are routed by authority to
 * external storage, downloads or media handling, other content Uris are queried directly, and file
 * Uris return their path. Content lookups all go through getDataColumn, which reads the MediaStore
 * DATA column of the first matching row. Any case that is not matched yields null.
 */
package unnamed

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

object UriPathResolver {

    fun getPath(context: Context, uri: Uri): String? {
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val divide = docId.split(":".toRegex())
                // Trailing empty pieces from split are dropped; for example "primary:DCIM/a.jpg"
                // gives ["primary", "DCIM/a.jpg"].
                val type = divide.take(divide.indexOfLast { it.isNotEmpty() } + 1).toTypedArray()
                // Only the primary volume is resolved, as the external storage directory plus the
                // relative part; other volumes fall through to null.
                if ("primary".equals(type[0], true)) {
                    return Environment
                        .getExternalStorageDirectory()
                        .toString() + "/" + type[1]
                }
            } else if (isDownloadsDocument(uri)) {
                // DownloadsProvider
                val id = DocumentsContract.getDocumentId(uri)
                // Only a numeric downloads document id is resolved; any other id gives null.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    id.toLongOrNull() ?: return null
                )
                return getDataColumn(context, contentUri, null, null)
            } else if (isMediaDocument(uri)) {
                // MediaProvider
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex())
                val type = split.take(split.indexOfLast { it.isNotEmpty() } + 1).toTypedArray()
                // For example, "image:42" selects the images table, and the query below matches
                // _id 42; unknown types return null.
                val contentUri = when {
                    "image" == type[0] -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    // video
                    "video" == type[0] -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    // audio
                    "audio" == type[0] -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    // other
                    else -> return null
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(type[1])
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, true)) {
            // MediaStore (and general)
            return getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, true)) {
            // File
            return uri.path
        }
        return null
    }

    /**
     * Returns the DATA string of the first row, or null when the query gives no cursor, the cursor
     * has no rows, or the column is absent.
     */
    fun getDataColumn(
        context: Context,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        val column = MediaStore.MediaColumns.DATA
        val projection = arrayOf(column)

        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                uri, projection, selection, selectionArgs, null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(column)
                if (columnIndex == -1) return null
                return cursor.getString(columnIndex)
            }
        } finally {
            // The cursor is closed on every exit, including the early returns inside the try.
            cursor?.close()
        }
        return null
    }

    /**
     * Each of these three checks compares the authority exactly against one system provider's
     * name.
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }
}
