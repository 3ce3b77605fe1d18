package unnamed;

import com.ixriza.app.lib.http.HttpRequestException;

/**
 * ApiCallback with empty handlers. onStart runs when the request is subscribed; a failure the
 * server reports with its own code also reaches onFailed.
 */
public abstract class ApiCallbackAdapter<T> implements ApiCallback<T> {

    public void onStart() {
    }

    @Override
    public void onFailure(Throwable throwable) {
        onError(throwable);
        if (throwable instanceof HttpRequestException) {
            HttpRequestException e = (HttpRequestException) throwable;
            onFailed(e.getCode(), e.getMessage(), null);
        }
    }

    public void onFailed(int code, String message, T data) {
    }
}
