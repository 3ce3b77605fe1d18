/*
 * Runtime exception for a token error that wraps the HTTP result and reports its error message.
 * With a null result, getMessage falls back to the superclass message, which is null because no
 * message text is set.
 */
package com.bramelix.yingsi.core.exceptions;

import com.ixriza.app.lib.http.bo.HttpResult;

/**
 * token异常
 */
public class HttpTokenException extends RuntimeException {

    public HttpResult result;

    public HttpTokenException(HttpResult result) {
        this.result = result;
    }

    @Override
    public String getMessage() {
        if (result != null) {
            return result.getErrmsg();
        }
        return super.getMessage();
    }
}
