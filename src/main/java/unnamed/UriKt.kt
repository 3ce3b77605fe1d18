/*
 * Turns a file-scheme Uri into a File; other schemes or a null path throw
 * IllegalArgumentException.
 */
package unnamed

import android.content.ContentResolver
import android.net.Uri
import java.io.File

fun Uri.toFile(): File {
    require(scheme == ContentResolver.SCHEME_FILE) { "Uri lacks 'file' scheme: $this" }
    return File(
        requireNotNull(path) {
            "Uri path is null: $this"
        }
    )
}
