package unnamed

/**
 * Declares one operation, loadUrl, which takes the URL string to load.
 */
interface UrlLoader {

    fun loadUrl(url: String)

}
