package com.bramelix.yingsi.core.bo.home;

/**
 * 解除情侣提示文案
 */
public class CoupleRemoveTextEntity {

    private String text;

    public String getText() {
        return text;
    }
}
