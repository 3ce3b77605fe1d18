/*
 * Immutable event carrying the user entity taken off the mic.
 */
package com.bramelix.yingsi.core.events.room;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

/**
 * 房间下麦用户事件
 */
public class RoomDownUserEvent {

    public final UserInfoEntity userInfo;

    public RoomDownUserEvent(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
