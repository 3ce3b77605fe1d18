/*
 * Adds HTTP handling to LibRequest. A failure is turned into an HTTP exception and passed to
 * onFail. Each result first saves its token, then either throws for a failed code or calls both
 * success callbacks and the status-change handler.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import com.ixriza.app.lib.LibApp
import com.ixriza.app.lib.http.bo.HttpResult
import kotlin.coroutines.CoroutineContext

open class RequestBuilder<T> : LibRequest<T>() {

    override var scope: CoroutineScope = LibApp.requestScope()
    override var dispatcher: CoroutineContext = CoroutineDispatchers.computeDispatcher

    override fun onError(e: Throwable) {
        super.onError(e)

        val ex = HttpErrorHandler.toHttpException(e)
        this.onFail?.onHttpError(ex)
    }

    override fun dispatchResult(it: HttpResult<T>) {
        super.dispatchResult(it)

        handleResult(it)
    }

    fun handleResult(result: HttpResult<T>) {
        // The token is saved before the success check, so failed responses store it too.
        HttpErrorHandler.saveToken(result.token)
        if (!result.isSuccess()) {
            throw HttpErrorHandler.handleErrorCode(result)
        } else {
            this.onSuccess?.onSuccess(result.data)
            this.onSuccessHttpResult?.onHttpSuccess(result)
            HttpErrorHandler.handleStatChange(result)
        }
    }
}
