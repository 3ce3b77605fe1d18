// Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib.business): an HTTP error answer.
package org.lzh.framework.updatepluginlib.business;

public class HttpException extends RuntimeException {
    public final int code;

    public HttpException(int code, String errorMsg) {
        super("HTTP " + code + ": " + errorMsg);
        this.code = code;
    }
}
