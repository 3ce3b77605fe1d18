/*
 * Plain bean holding a title, a body text and two HttpWindowButton entries named cancel and
 * success. HttpResult carries it as its optional sysWindow. @Keep preserves its fields so
 * field-based parsing can still fill them.
 */
package com.ixriza.app.lib.http.bo;

import androidx.annotation.Keep;

@Keep
public class HttpWindow {
    private String body;
    private HttpWindowButton cancel;
    private HttpWindowButton success;
    private String title;

    public String getBody() {
        return this.body;
    }

    public HttpWindowButton getCancel() {
        return this.cancel;
    }

    public HttpWindowButton getSuccess() {
        return this.success;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCancel(HttpWindowButton cancel) {
        this.cancel = cancel;
    }

    public void setSuccess(HttpWindowButton success) {
        this.success = success;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
