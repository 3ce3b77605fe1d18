/*
 * Turns a Uri into a File when canHandle accepts it, and returns null otherwise.
 */
package unnamed

import android.net.Uri

import java.io.File

/**
 * Maps file [Uri]s to [File]s.
 */
internal class UriToFileLoader : k12<Uri, File> {
    fun canHandle(data: Uri): Boolean {
        // Accepts only a null or file scheme with a path starting with '/', and also needs m.q
        // false and m.h non-null.
        return !m.q(data) && data.scheme.let { it == null || it == "file" } && data.path.orEmpty().startsWith('/') && m.h(data) != null
    }

    override fun a(data: Uri, options: nj2): File? {
        if (!canHandle(data)) return null
        return if (data.scheme == "file") {
            data.path?.let(::File)
        } else {
            // Here the scheme is null, so the whole Uri string serves as the path.
            File(data.toString())
        }
    }
}
