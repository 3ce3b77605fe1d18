/*
 * Carries a user id and whether that user is now in the blacklist or has been taken out of it.
 */
package com.bramelix.yingsi.core.events.user;

/**
 * 用户加黑和取消加黑事件
 */
public class PullBlackUserEvent {

    private final int uId;
    private final boolean isInBlack;

    /**
     * The arguments come in the order flag first and id second, the reverse of the field order, so
     * swapping them would not compile only because their types differ.
     */
    public PullBlackUserEvent(boolean isInBlack, int uId) {
        this.isInBlack = isInBlack;
        this.uId = uId;
    }

    public int getuId() {
        return uId;
    }

    public boolean isInBlack() {
        return isInBlack;
    }
}
