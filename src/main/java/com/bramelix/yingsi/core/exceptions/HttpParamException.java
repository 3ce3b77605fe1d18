/*
 * Runtime exception for a parameter error that wraps the HTTP result and reports its error
 * message. With a null result, getMessage falls back to the superclass message, which is null
 * because no message text is set.
 */
package com.bramelix.yingsi.core.exceptions;

import com.ixriza.app.lib.http.bo.HttpResult;

/**
 * 参数异常
 */
public class HttpParamException extends RuntimeException {

    public HttpResult result;

    public HttpParamException(HttpResult result) {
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
