/*
 * Carries the real name and ID card number from a successful face check as final fields that can
 * only be read through the getters.
 */
package com.bramelix.yingsi.core.events.user;

/**
 * 面部识别成功后的后续处理事件
 */
public class FaceVeirifySuccessEvent {

    private final String realName;
    private final String idCard;

    public String getIdCard() {
        return idCard;
    }
    public String getRealName() {
        return realName;
    }

    /**
     * The name comes first and the ID card number second, so callers must pass them in that order.
     */
    public FaceVeirifySuccessEvent(String pRealName,String pIdCard) {
        realName=pRealName;
        idCard=pIdCard;
    }
}
