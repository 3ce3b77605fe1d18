/*
 * Builds a cache key from a file's path, optionally followed by its last-modified time, e.g.
 * "/a/b.png:1234", so an edited file gets a new key.
 */
package unnamed

import java.io.File

class FileKeyer(
    private val addLastModifiedToFileCacheKey: Boolean,
) : KeyProducer<File> {
    override fun keyFor(data: File, options: ImageOptions): String {
        return if (addLastModifiedToFileCacheKey) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }
}
