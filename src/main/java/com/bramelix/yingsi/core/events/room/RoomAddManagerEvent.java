/*
 * Immutable event carrying the user entity named in the add-manager action.
 */
package com.bramelix.yingsi.core.events.room;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

/**
 * 房间添加管理员的事件
 */
public class RoomAddManagerEvent {

    public final UserInfoEntity userInfo;

    public RoomAddManagerEvent(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
