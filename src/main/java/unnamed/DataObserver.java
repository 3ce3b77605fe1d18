package unnamed;

import com.ixriza.app.lib.http.HttpRequestException;

import rx.Subscriber;

/**
 * Subscriber that hands each value to onSuccess and any error, turned into an
 * HttpRequestException, to onFailure.
 */
public abstract class DataObserver<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(HttpErrorHandler.toHttpException(e));
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public void onSuccess(T data) {
    }

    public void onFailure(HttpRequestException e) {
    }
}
