/*
 * Immutable event carrying two flags fixed at construction: whether the data is complete and
 * whether the circle tip applies.
 */
package com.bramelix.yingsi.core.events;

/**
 * 发朋友圈完善资料
 */
public class CompleteFriendConditionEvent {
    private final boolean isCompleteData;
    private final boolean isTipCircle;

    /**
     * Both fields are final, so a receiver cannot change either flag after the event is posted.
     */
    public CompleteFriendConditionEvent(boolean isCompleteData, boolean isTipCircle) {
        this.isCompleteData = isCompleteData;
        this.isTipCircle = isTipCircle;
    }

    public boolean isCompleteData() {
        return isCompleteData;
    }

    public boolean isTipCircle() {
        return isTipCircle;
    }
}
