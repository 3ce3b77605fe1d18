/*
 * Immutable pair of int ids naming a group and the member to remove. The constructor takes the
 * group id first, then the user id.
 */
package com.bramelix.yingsi.core.events.letter;

/**
 * 移除群组成员的事件类
 */
public class GroupRemoveMemberEvent {
    private final int grpId;
    private final int uId;

    public GroupRemoveMemberEvent(int grpId, int uId) {
        this.grpId = grpId;
        this.uId = uId;
    }

    public int getGrpId() {
        return grpId;
    }

    public int getUId() {
        return uId;
    }
}
