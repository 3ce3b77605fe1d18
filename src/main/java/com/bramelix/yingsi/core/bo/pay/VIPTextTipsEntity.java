package com.bramelix.yingsi.core.bo.pay;

/**
 * 会员权益说明 line.
 */
public class VIPTextTipsEntity {

    private String text;

    public String getText() {
        return text;
    }
}
