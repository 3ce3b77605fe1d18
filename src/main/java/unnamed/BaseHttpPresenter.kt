package unnamed

import com.ixriza.app.lib.http.bo.HttpResult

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
    ): kotlinx.coroutines.k {
        val builder = RequestBuilder<T>()
        builder.setScope(kg4.a(this))
        builder.setDispatcher(tg0.b())
        builder.setLoader(loader)

        // When loading is handled, postStart/postFinish run before the caller's callbacks;
        // otherwise the caller's callbacks, possibly null, are used directly.
        if (config.showProgress) {
            builder.setOnStart {
                postStart(config)
                onStart?.onStart()
            }
            builder.setOnCompletion {
                postFinish(config)
                onCompletion?.onComplete()
            }
        } else {
            builder.setOnStart(onStart)
            builder.setOnCompletion(onCompletion)
        }

        // Same pattern for errors: postError runs before onFail.
        if (config.showErrorToast) {
            builder.setOnFail {
                postError(it)
                onFail?.onHttpError(it)
            }
        } else {
            builder.setOnFail(onFail)
        }

        // Success callbacks are always passed through unwrapped.
        builder.setOnSuccessHttpResult(onSuccessHttpResult)
        builder.setOnSuccess(onSuccess)
        return builder.launch()
    }
}
