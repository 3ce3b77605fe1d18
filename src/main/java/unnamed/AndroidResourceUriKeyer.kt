package unnamed

import android.content.ContentResolver
import android.net.Uri

internal class AndroidResourceUriKeyer : KeyProducer<Uri> {
    override fun buildCacheKey(data: Uri, options: ImageOptions): String {
        // android.resource URIs get the configuration qualifier appended to the key
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // One resource URI can resolve to different drawables per configuration, so
            // configurations must not share a key.
            data.toString() + '-' + configQualifier(options.context.resources.configuration)
        } else {
            data.toString()
        }
    }
}
