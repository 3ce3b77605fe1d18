/*
 * Runs HTTP loaders in the view model's scope and turns request settings into UI events.
 * httpRequest fills a RequestBuilder with viewModelScope, the compute dispatcher and the loader.
 * It then wraps the caller's start, completion and failure callbacks according to the
 * RequestConfig2 flags, starts the request and returns its Job. Progress state goes out through
 * startConfigLiveData and finishConfigLiveData, and errors through errorLiveData. The three post
 * methods let other code publish to the same streams directly.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.app.lib.http.bo.HttpResult
import kotlinx.coroutines.Job

abstract class BaseHttpViewModel : BaseViewModel() {

    /**
     * Backing stream for errorLiveData, which only postError writes; httpRequest sends failures to
     * sendToast and onFail, never here.
     */
    private val errors = SingleLiveEvent<HttpRequestException>()

    /**
     * 请求错误事件
     */
    val errorLiveData: LiveData<HttpRequestException> = errors
    /**
     * Each stream is private and mutable, and a read-only LiveData view beside it is what
     * observers get.
     */
    private val startConfigs = SingleLiveEvent<RequestConfig2>()
    val startConfigLiveData: LiveData<RequestConfig2> = startConfigs
    private val finishConfigs = SingleLiveEvent<RequestConfig2>()
    val finishConfigLiveData: LiveData<RequestConfig2> = finishConfigs


    open fun <T> httpRequest(
        loader: suspend () -> HttpResult<T>,
        config: RequestConfig2 = RequestConfig2.create(),
        onStart: StartListener? = null,
        onFail: HttpErrorCallback? = null,
        onCompletion: OnCompleteCallback? = null,
        onSuccessHttpResult: OnSuccessHttpCallback<T>? = null,
        onSuccess: OnSuccessCallback<T>? = null,
    ): Job {

        val request = RequestBuilder<T>().apply {
            scope = viewModelScope
            dispatcher = CoroutineDispatchers.computeDispatcher
            this.loader = loader
            // With showProgress, start and finish first publish the config to
            // startConfigLiveData and finishConfigLiveData, then run the caller's callback.
            if (config.showProgress) {
                this.onStart = StartListener {
                    startConfigs.value = config
                    onStart?.onStart()
                }
                this.onCompletion = OnCompleteCallback {
                    // With autoHideLoading off, completion sends no finish event, so an observer
                    // waiting to hide progress must get it later through postFinish.
                    if (config.autoHideLoading) finishConfigs.value = config
                    onCompletion?.onComplete()
                }
            } else {
                // Without showProgress the caller's listeners pass through unwrapped, and neither
                // progress stream receives anything.
                this.onStart = onStart
                this.onCompletion = onCompletion
            }
            // With showErrorToast, the error message goes to sendToast before onFail runs;
            // otherwise only onFail sees the error.
            if (config.showErrorToast) {
                this.onFail = HttpErrorCallback { e ->
                    sendToast(e.message)
                    onFail?.onHttpError(e)
                }
            } else {
                this.onFail = onFail
            }
            // The success callbacks run only for a result whose errcode is 0; any other result
            // reaches onFail.
            this.onSuccessHttpResult = onSuccessHttpResult
            this.onSuccess = onSuccess
        }

        // Returns the Job from the builder's request(), so callers can cancel this request.
        return request.request()
    }

    fun postError(e: HttpRequestException) {
        errors.value = e
    }

    fun postFinish(config: RequestConfig2) {
        finishConfigs.value = config
    }

    fun postStart(config: RequestConfig2) {
        startConfigs.value = config
    }

}
