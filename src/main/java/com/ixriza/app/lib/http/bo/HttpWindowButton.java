package com.ixriza.app.lib.http.bo;

import androidx.annotation.Keep;

/**
 * One button of a server window: its text and the link it opens (may be empty).
 */
@Keep
public class HttpWindowButton {
    private String text;
    private String url;

    public String getText() {
        return this.text;
    }

    public String getUrl() {
        return this.url;
    }
}
