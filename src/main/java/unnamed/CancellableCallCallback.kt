/*
 * Bridges an OkHttp Call to a suspended coroutine. onResponse resumes the continuation with the
 * response. onFailure resumes it with the exception unless the call was canceled. Invoking this
 * object as a handler cancels the call and swallows any error from cancel().
 */
package unnamed

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class CancellableCallCallback(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>
) : Callback, ElementHandler<Throwable?> {

    override fun onResponse(call: Call, response: Response) {
        continuation.resumeWith(Result.success(response))
    }

    override fun onFailure(call: Call, e: IOException) {
        if (call.isCanceled()) return
        continuation.resumeWith(Result.failure(e))
    }

    fun cancel(throwable: Throwable?) {
        try {
            call.cancel()
        } catch (ex: Throwable) {
            //Ignore cancel exception
        }
    }

    override fun invoke(p1: Throwable?) = cancel(p1)
}
