/*
 * Carries a failed request's error code, message and payload while wrapping the cause; these
 * fields are filled through setters after construction.
 */
package com.bramelix.yingsi.core.http;

public class HttpRequestException extends Throwable {

    public int errorCode;
    public String message;
    public Object data;

    public HttpRequestException(Throwable e) {
        super(e);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns only the message set here, not the cause's, so it is null until setMessage is
     * called.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
