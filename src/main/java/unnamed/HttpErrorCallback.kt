package unnamed

import com.ixriza.app.lib.http.HttpRequestException

/**
 * Callback that receives the HttpRequestException raised when an HTTP request fails.
 */
interface HttpErrorCallback {
    fun onHttpError(exception: HttpRequestException)
}
