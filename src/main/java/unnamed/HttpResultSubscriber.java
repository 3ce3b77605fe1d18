package unnamed;

import rx.Subscriber;
import androidx.annotation.NonNull;

import com.ixriza.app.lib.http.HttpRequestException;
import com.ixriza.app.lib.http.bo.HttpResult;
import com.ixriza.xgq.features.debug.DebugUtils;

public abstract class HttpResultSubscriber<T> extends Subscriber<HttpResult<T>> {

    public final PlayerCallback callback;

    public HttpResultSubscriber() {
        this(null);
    }

    public HttpResultSubscriber(PlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public final void onNext(HttpResult<T> tHttpResult) {
        if (this.callback != null) {
            this.callback.onStateChanged(true, tHttpResult.getErrcode(), tHttpResult.getErrmsg());
        }

        HttpErrorHandler.saveToken(tHttpResult.getToken());
        if (tHttpResult.getErrcode() == 0) {
            onSuccessResult(tHttpResult);
            onSuccess(tHttpResult.getErrcode(), tHttpResult.getErrmsg(), tHttpResult.getData());
            HttpErrorHandler.handleStatChange(tHttpResult);
        } else {
            // Non-zero codes go through the final onError, so the callback then also gets false
            // and the caller sees onFailure rather than onSuccess.
            onError(HttpErrorHandler.handleErrorCode(tHttpResult));
        }

        HttpErrorHandler.showSysWindow(tHttpResult);
    }

    /**
     * Hook that runs before onSuccess and receives the whole result.
     */
    public void onSuccessResult(@NonNull HttpResult<T> result) {

    }

    @Override
    public final void onError(Throwable e) {
        HttpRequestException ex = HttpErrorHandler.toHttpException(e);

        if (this.callback != null) {
            this.callback.onStateChanged(false, 0, ex.getMessage());
        }

        onFailure(ex);

        DebugUtils.log(ex.getMessage());
    }

    public abstract void onSuccess(int code, String msg, T data);

    public abstract void onFailure(HttpRequestException e);

}
