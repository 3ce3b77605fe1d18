/*
 * Carries a group id and its RoomGroupEntity as public finals. getGrpId returns the same value as
 * the public grpId field, and the constructor takes the id first.
 */
package com.bramelix.yingsi.core.events.letter;

import com.bramelix.yingsi.core.bo.room.RoomGroupEntity;

/**
 * 入群消息事件类
 */
public class JoinGroupEvent {

    public final RoomGroupEntity groupInfo;
    public final int grpId;

    public JoinGroupEvent(int grpId, RoomGroupEntity groupInfo) {
        this.grpId = grpId;
        this.groupInfo = groupInfo;
    }

    public int getGrpId() {
        return grpId;
    }
}
