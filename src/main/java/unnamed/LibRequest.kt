/*
 * A request base for HttpResult-wrapped payloads that holds optional success and failure
 * callbacks. By default it runs in the app's request scope on the compute dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import com.ixriza.app.lib.LibApp
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.base.lib.request.BaseRequest
import kotlin.coroutines.CoroutineContext

open class LibRequest<T> : BaseRequest<HttpResult<T>>() {

    var onSuccess: OnSuccessCallback<T>? = null
    var onSuccessHttpResult: OnSuccessHttpCallback<T>? = null

    var onFail: HttpErrorCallback? = null

    override var scope: CoroutineScope = LibApp.requestScope()
    override var dispatcher: CoroutineContext = CoroutineDispatchers.computeDispatcher


}
