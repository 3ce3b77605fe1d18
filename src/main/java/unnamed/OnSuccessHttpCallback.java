package unnamed;

import com.ixriza.app.lib.http.bo.HttpResult;

/**
 * Receives the whole HttpResult of a successful request.
 */
public interface OnSuccessHttpCallback<T> {
    void onHttpSuccess(HttpResult<T> result);
}
