package unnamed;

import com.ixriza.app.lib.http.bo.HttpResult;

import rx.exceptions.Exceptions;
import rx.functions.Func1;

/**
 * Passes a successful HttpResult (errcode 0) on and turns any other into an error of the stream,
 * the HttpRequestException HttpErrorHandler makes of it. A token the server sends is saved either
 * way, as for results handed to callbacks.
 */
public class ResultDataMapper<T> implements Func1<HttpResult<T>, HttpResult<T>> {

    @Override
    public HttpResult<T> call(HttpResult<T> result) {
        HttpErrorHandler.saveToken(result.getToken());
        if (result.getErrcode() != 0) {
            throw Exceptions.propagate(HttpErrorHandler.handleErrorCode(result));
        }
        return result;
    }
}
