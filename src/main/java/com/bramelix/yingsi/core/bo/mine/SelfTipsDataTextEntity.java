package com.bramelix.yingsi.core.bo.mine;

/**
 * One button of the self tips dialog: its text and the link it opens.
 */
public class SelfTipsDataTextEntity {

    private String text;
    private String url;

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
