package unnamed

import androidx.lifecycle.LiveData
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.app.lib.http.bo.HttpResult
import kotlinx.coroutines.Job

abstract class BaseHttpViewModel : BaseViewModel() {

    private val errors = SingleLiveEvent<HttpRequestException>()

    /**
     * 请求错误事件
     */
    val errorLiveData: LiveData<HttpRequestException> = errors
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

        val request = LibRequest<T>().apply {
            setScope(viewModelScope)
            setDispatcher(CoroutineDispatchers.computeDispatcher)
            setLoader(loader)
            // With notifyLifecycle, start and finish first publish the config to
            // startConfigLiveData and finishConfigLiveData, then run the caller's callback.
            if (config.showProgress) {
                setOnStart {
                    startConfigs.value = config
                    onStart?.onStart()
                }
                setOnCompletion {
                    if (config.autoHideLoading) finishConfigs.value = config
                    onCompletion?.onComplete()
                }
            } else {
                setOnStart(onStart)
                setOnCompletion(onCompletion)
            }
            // With notifyError, the error message goes to sendToast before onFail runs; otherwise
            // only onFail sees the error.
            if (config.showErrorToast) {
                setOnFail { e ->
                    sendToast(e.message)
                    onFail?.onHttpError(e)
                }
            } else {
                setOnFail(onFail)
            }
            // A null result throws here, so neither success callback runs. When the result is
            // present, onSuccessHttpResult always runs before onSuccess.
            setOnResult { result ->
                checkNotNull(result) { "Http result is null" }

                onSuccessHttpResult?.onHttpSuccess(result)
                onSuccess?.onSuccess(result.data)
            }
        }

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
