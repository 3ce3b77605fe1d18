package com.ixriza.app.lib.http.bo;

import androidx.annotation.Keep;

/**
 * A button of the server's pop-up window (HttpWindow): its text and the link it opens.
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
