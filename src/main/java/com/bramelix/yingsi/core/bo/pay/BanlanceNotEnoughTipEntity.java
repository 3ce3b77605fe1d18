package com.bramelix.yingsi.core.bo.pay;

/**
 * 余额不足提示 sent by the h5 page; an empty title or message keeps the app's default text.
 */
public class BanlanceNotEnoughTipEntity {

    private String title;
    private String message;

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
