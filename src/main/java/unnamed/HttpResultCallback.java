/*
 * Adapts a generic result callback to two optional success listeners. The result is cast to
 * HttpResult.
 */
package unnamed;

import com.ixriza.app.lib.http.bo.HttpResult;

public final class HttpResultCallback implements ResultCallback3 {

    public final OnSuccessHttpCallback httpCallback; // 成功回调（完整返回体）
    public final OnSuccessCallback callback; // 成功回调

    public HttpResultCallback(OnSuccessHttpCallback httpCallback, OnSuccessCallback callback) {
        this.httpCallback = httpCallback;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object result) {
        if (callback != null) {
            callback.onSuccess(((HttpResult) result).getData());
        }
        if (httpCallback != null) {
            httpCallback.onHttpSuccess((HttpResult) result);
        }
    }
}
