/*
 * Runs HTTP requests by filling a RequestBuilder and calling request(), then returns the resulting
 * Job. The config decides two things. First, whether start and completion are wrapped so that
 * progress is posted through postStart and postFinish. Second, whether failures are also posted as
 * errors before the caller's handler runs. When a flag is off, the caller's callbacks are passed
 * through unchanged.
 */
package com.ixriza.xgq.base

import androidx.lifecycle.viewModelScope
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.app.lib.http.bo.HttpResult
import kotlinx.coroutines.Job

import unnamed.BaseHttpViewModel
import unnamed.CoroutineDispatchers
import unnamed.HttpErrorCallback
import unnamed.OnCompleteCallback
import unnamed.OnSuccessCallback
import unnamed.OnSuccessHttpCallback
import unnamed.RequestBuilder
import unnamed.RequestConfig2
import unnamed.StartListener

open class BaseViewModel : BaseHttpViewModel() {

    override fun <T> httpRequest(
        loader: suspend () -> HttpResult<T>,
        config: RequestConfig2,
        onStart: StartListener?,
        onFail: HttpErrorCallback?,
        onCompletion: OnCompleteCallback?,
        onSuccessHttpResult: OnSuccessHttpCallback<T>?,
        onSuccess: OnSuccessCallback<T>?
    ): Job {
        return RequestBuilder<T>().apply {
            scope = viewModelScope
            // Work runs on the compute dispatcher, and viewModelScope cancels it when the
            // ViewModel is cleared.
            dispatcher = CoroutineDispatchers.computeDispatcher
            this.loader = loader
            if (config.showProgress) {
                // Progress is posted before the caller's onStart, and postFinish runs before the
                // caller's onComplete. A null caller callback is simply skipped.
                onStart(object : StartListener {
                    override fun onStart() {
                        postStart(config)
                        onStart?.onStart()
                    }
                })
                onCompletion(object : OnCompleteCallback {
                    override fun onComplete() {
                        postFinish(config)
                        onCompletion?.onComplete()
                    }
                })
            } else {
                onStart(onStart)
                onCompletion(onCompletion)
            }
            if (config.showErrorToast) {
                this.onFail = object : HttpErrorCallback {
                    override fun onHttpError(exception: HttpRequestException) {
                        postError(exception)
                        onFail?.onHttpError(exception)
                    }
                }
            } else this.onFail = onFail
            this.onSuccessHttpResult = onSuccessHttpResult
            this.onSuccess = onSuccess
        }.request()
    }
}
