/*
 * Callback for a failed HTTP request's exception; a lambda can implement it.
 */
package unnamed

import com.ixriza.app.lib.http.HttpRequestException

fun interface HttpErrorCallback {
    fun onHttpError(exception: HttpRequestException)
}
