package unnamed

import kotlinx.coroutines.CoroutineScope
import com.ixriza.app.lib.LibApp
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.base.lib.request.BaseRequest
import kotlin.coroutines.CoroutineContext

open class LibRequest<T> : BaseRequest<HttpResult<T>>() {

    var onSuccess: OnSuccessCallback<T>? = null
    /**
     * Always reads null; assigned values are discarded.
     */
    var onSuccessHttpResult: OnSuccessHttpCallback<T>?
        get() = null
        set(value) {}

    var onFail: HttpErrorCallback? = null

    /**
     * Defaults to the app's shared request scope and the compute dispatcher.
     */
    override var dispatcher: CoroutineScope = LibApp.requestScope()
    override var flowContext: CoroutineContext = CoroutineDispatchers.computeDispatcher


}
