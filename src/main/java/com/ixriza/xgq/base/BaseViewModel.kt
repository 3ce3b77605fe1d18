package com.ixriza.xgq.base

import com.ixriza.app.lib.base.AppBaseViewModel
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.app.lib.http.bo.HttpResult

import unnamed.DispatcherProvider
import unnamed.HttpRequestBuilder
import unnamed.OnCompleteListener
import unnamed.OnErrorListener
import unnamed.OnStartListener
import unnamed.OnSuccessListener
import unnamed.OnSuccessResultListener
import unnamed.RequestConfig
import unnamed.RequestJob
import unnamed.ViewModelScopeProvider

open class BaseViewModel : AppBaseViewModel() {

    /**
     * Runs the request in this view model's scope on the request dispatcher; config decides
     * whether loading UI and shared error handling wrap the caller's listeners.
     */
    override fun <T> launchRequest(
        loader: suspend () -> HttpResult<T>,
        config: RequestConfig,
        onStart: OnStartListener?,
        onFail: OnErrorListener?,
        onCompletion: OnCompleteListener?,
        onSuccessHttpResult: OnSuccessResultListener<T>?,
        onSuccess: OnSuccessListener<T>?
    ): RequestJob {
        return HttpRequestBuilder<T>().apply {
            httpViewModel(ViewModelScopeProvider.scopeOf(this@BaseViewModel))
            dispatcher(DispatcherProvider.requestDispatcher())
            requestLoader(loader)
            if (config.isShowLoading()) {
                // Loading is shown before the caller's onStart and dismissed before its
                // onComplete, so both run with the loading state already updated.
                onStart(object : OnStartListener {
                    override fun onStart() {
                        showRequestLoading(config)
                        onStart?.onStart()
                    }
                })
                onCompletion(object : OnCompleteListener {
                    override fun onComplete() {
                        dismissRequestLoading(config)
                        onCompletion?.onComplete()
                    }
                })
            } else {
                onStart(onStart)
                onCompletion(onCompletion)
            }
            if (config.isHandleError()) {
                // Shared error handling runs first; the caller's onFail still runs after it.
                onFail(object : OnErrorListener {
                    override fun onError(exception: HttpRequestException) {
                        handleRequestError(exception)
                        onFail?.onError(exception)
                    }
                })
            } else onFail(onFail)
            onSuccessHttpResult(onSuccessHttpResult)
            onSuccess(onSuccess)
        }.execute()
    }
}
