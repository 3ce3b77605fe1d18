/*
 * Carries a failure either as a numeric code with a message or as a wrapped throwable. It extends
 * Throwable directly, so callers must catch or declare it.
 */
package com.ixriza.app.lib.http;

public class HttpRequestException extends Throwable {
    public String message;
    public int code;
    public Throwable cause;

    public HttpRequestException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    /**
     * Here code stays 0 and the message field stays null, so getMessage returns null unless
     * setMessage is called later.
     */
    public HttpRequestException(Throwable e) {
        super(e);
        this.cause = e;
    }

    public int getCode() {
        return this.code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
