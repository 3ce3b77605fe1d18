/*
 * Runtime exception that wraps an HTTP result and uses the result's error message as its own
 * message. When no result is given it returns the superclass message, which stays null because the
 * constructor sets no message text.
 */
package com.bramelix.yingsi.core.exceptions;

import com.ixriza.app.lib.http.bo.HttpResult;

/**
 * 网络错误统一异常
 */
public class HttpCommonException extends RuntimeException {

    public HttpResult result;

    public HttpCommonException(HttpResult result) {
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
