/*
 * Serializable pair of strings, appid and text, held by PayEntity as its AlipayData part.
 */
package com.bramelix.yingsi.core.bo.pay;

import java.io.Serializable;

/**
 * Both fields stay null until set.
 */
public class PayAlipayData implements Serializable {
    private String appid;
    private String text;

    public String getAppid() {
        return appid;
    }

    public String getText() {
        return text;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setText(String text) {
        this.text = text;
    }
}
