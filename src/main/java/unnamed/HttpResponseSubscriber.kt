package unnamed

import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.app.lib.http.bo.HttpResult

/**
 * Turns the base subscriber's hooks into optional callback objects. On success only the data is
 * passed on, and on failure the exception. Start and completion run the base behaviour first, then
 * their listener. Any callback left unset is skipped.
 */
open class HttpResponseSubscriber<T>(loadingView: PlayerCallback? = null) : HttpResultSubscriber<T>(loadingView) {
	private var successCallback : OnSuccessCallback<T>? = null
	private var failCallback : HttpErrorCallback? = null
	var startListener : StartListener? = null
	var completeListener : OnCompleteCallback? = null

	/**
	 * Does nothing here; subclasses may override it.
	 */
	open override fun onSuccessResult(result : HttpResult<T>) {}
	open override fun onFailure(e : HttpRequestException) {
		failCallback?.onHttpError(e)
	}

	open override fun onSuccess(code : Int, message : String?, data : T?) {
		successCallback?.onSuccess(data)
	}

	fun setFailCallback(onFail : HttpErrorCallback?) {
		this.failCallback = onFail
	}

	fun setSuccessCallback(onSuccess : OnSuccessCallback<T>) {
		this.successCallback = onSuccess
	}

	override fun onCompleted() {
		super.onCompleted()
		completeListener?.onComplete()
	}

	override fun onStart() {
		super.onStart()
		startListener?.onStart()
	}
}
