/*
 * Holds a dialog-like window as plain mutable state: a title and body string plus two
 * HttpWindowButton values, one under cancel and one under success. Each setter only stores its
 * argument and each getter returns the stored reference, so any field not yet set reads as null.
 */
package com.bramelix.yingsi.core.bo.http;

import com.ixriza.app.lib.http.bo.HttpWindowButton;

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

    public void setCancel(HttpWindowButton httpWindowButton) {
        this.cancel = httpWindowButton;
    }

    public void setSuccess(HttpWindowButton httpWindowButton) {
        this.success = httpWindowButton;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
