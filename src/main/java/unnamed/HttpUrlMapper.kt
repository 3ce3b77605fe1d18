/*
 * Loader that maps an HttpUrl to its string form and ignores the options.
 */
package unnamed

import okhttp3.HttpUrl

class HttpUrlMapper : Loader<HttpUrl, String> {
    override fun load(data: HttpUrl, options: ImageOptions) = data.toString()
}
