/*
 * Runs HTTP requests in the view model's coroutine scope on the compute dispatcher, after
 * optionally wrapping the caller's callbacks with progress and error reporting. A RequestBuilder
 * is filled with scope, dispatcher, loader and callbacks, and then its request() starts the work
 * and returns the Job. Because the scope is viewModelScope, requests are cancelled when the view
 * model is cleared.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.ixriza.app.lib.http.bo.HttpResult
import kotlinx.coroutines.Job

/**
 * The base presenter.
 */
open class BaseHttpPresenter : BaseHttpViewModel() {

    override fun <T> httpRequest(
        loader: suspend () -> HttpResult<T>,
        config: RequestConfig2,
        onStart: StartListener?,
        onFail: HttpErrorCallback?,
        onCompletion: OnCompleteCallback?,
        onSuccessHttpResult: OnSuccessHttpCallback<T>?,
        onSuccess: OnSuccessCallback<T>?
    ): Job {
        val builder = RequestBuilder<T>()
        builder.scope = viewModelScope
        builder.dispatcher = CoroutineDispatchers.computeDispatcher
        builder.loader = loader

        // With showProgress set, postStart and postFinish run before the caller's own start and
        // completion callbacks, and the caller's callbacks may be null. Otherwise the caller's
        // callbacks are passed through unchanged.
        if (config.showProgress) {
            builder.onStart = StartListener {
                postStart(config)
                onStart?.onStart()
            }
            builder.onCompletion = OnCompleteCallback {
                postFinish(config)
                onCompletion?.onComplete()
            }
        } else {
            builder.onStart = onStart
            builder.onCompletion = onCompletion
        }

        // With showErrorToast set, postError sees every failure before the caller's onFail does.
        if (config.showErrorToast) {
            builder.onFail = HttpErrorCallback {
                postError(it)
                onFail?.onHttpError(it)
            }
        } else {
            builder.onFail = onFail
        }

        // Both success callbacks are always passed through as given, without wrapping.
        builder.onSuccessHttpResult = onSuccessHttpResult
        builder.onSuccess = onSuccess
        return builder.request()
    }
}
