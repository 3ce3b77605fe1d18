/*
 * Okio FileSystem helpers. deleteRecursively empties a directory depth-first but leaves the
 * directory itself. A missing directory returns quietly, and later entries are still tried after a
 * failure, with the first IOException rethrown at the end.
 */
package unnamed

import java.io.FileNotFoundException
import java.io.IOException

import okio.FileSystem
import okio.Path

@Throws(IOException::class)
internal fun FileSystem.createIfMissing(file: Path) {
    if (!exists(file)) {
        sink(file).closeSink()
    }
}

internal fun FileSystem.deleteRecursively(directory: Path) {
    var exception: IOException? = null

    val entries = try {
        list(directory)
    } catch (_: FileNotFoundException) {
        return
    }

    for (path in entries) {
        try {
            if (metadata(path).isDirectory) {
                deleteRecursively(path)
            }
            delete(path)
        } catch (e: IOException) {
            if (exception == null) {
                exception = e
            }
        }
    }

    exception?.let { throw it }
}
