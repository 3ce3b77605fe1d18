/*
 * Adapts an Rx subscriber of HttpResult responses to two callbacks, onSuccess and onFailure, which
 * subclasses implement. An optional PlayerCallback is notified at start and with each outcome.
 * onNext saves the token on every response, sends error code 0 down the success path and passes
 * any other code into onError, which converts the throwable and reports the failure.
 */
package unnamed;

import rx.Subscriber;
import androidx.annotation.NonNull;

import com.ixriza.app.lib.http.HttpRequestException;
import com.ixriza.app.lib.http.bo.HttpResult;
import com.ixriza.xgq.features.debug.DebugUtils;

public abstract class HttpResultSubscriber<T> extends Subscriber<HttpResult<T>> {

    public final PlayerCallback loadingView;

    public HttpResultSubscriber() {
        this(null);
    }

    public HttpResultSubscriber(PlayerCallback loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // At start the callback gets onComplete, not onStateChanged; a null callback is skipped.
        if (this.loadingView != null) {
            this.loadingView.onComplete();
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public final void onNext(HttpResult<T> tHttpResult) {
        if (this.loadingView != null) {
            this.loadingView.onStateChanged(true, tHttpResult.getErrcode(), tHttpResult.getErrmsg());
        }

        HttpErrorHandler.saveToken(tHttpResult.getToken());
        // onSuccessResult is an empty hook that subclasses may override. It runs before onSuccess,
        // and the stat change handling runs only after both return.
        if (tHttpResult.getErrcode() == 0) {
            onSuccessResult(tHttpResult);
            onSuccess(tHttpResult.getErrcode(), tHttpResult.getErrmsg(), tHttpResult.getData());
            HttpErrorHandler.handleStatChange(tHttpResult);
        } else {
            // Non-zero codes go through the final onError, so the loading view then also gets false
            // and the caller sees onFailure rather than onSuccess.
            onError(HttpErrorHandler.handleErrorCode(tHttpResult));
        }

        // showSysWindow runs for both zero and non-zero codes, after the callbacks.
        HttpErrorHandler.showSysWindow(tHttpResult);
    }

    public void onSuccessResult(@NonNull HttpResult<T> result) {

    }

    @Override
    public final void onError(Throwable e) {
        HttpRequestException ex = HttpErrorHandler.toHttpException(e);

        if (this.loadingView != null) {
            this.loadingView.onStateChanged(false, 0, ex.getMessage());
        }

        onFailure(ex);

        DebugUtils.log(ex.getMessage());
    }

    public abstract void onSuccess(int code, String msg, T data);

    public abstract void onFailure(HttpRequestException e);

}
