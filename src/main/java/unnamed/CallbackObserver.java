package unnamed;

import com.bramelix.yingsi.core.bo.HttpResult;
import com.ixriza.app.lib.http.HttpRequestException;

/**
 * Subscriber that forwards an HttpResult to an ApiCallback: errcode 0 goes to onSuccess, anything
 * else (and any transport error) to onFailure, a too-low balance to onMoneyNotEnough as well.
 * A null callback drops the result.
 */
public class CallbackObserver<T> extends HttpResultSubscriber<T> {

    public final ApiCallback<T> callback;

    public CallbackObserver(ApiCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (callback instanceof ApiCallbackAdapter) {
            ((ApiCallbackAdapter<T>) callback).onStart();
        }
    }

    @Override
    public void onSuccess(int code, String msg, T data) {
        if (callback != null) {
            callback.onSuccess(code, msg, data);
        }
    }

    @Override
    public void onFailure(HttpRequestException e) {
        if (callback != null) {
            if (e.getCode() == HttpResult.CODE_USER_MONEY_NOT_ENOUGH) {
                callback.onMoneyNotEnough();
            }
            callback.onFailure(e);
        }
    }
}
