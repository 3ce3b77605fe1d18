/*
 * Immutable event carrying the user entity named in the remove-manager action.
 */
package com.bramelix.yingsi.core.events.room;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

/**
 * 房间移除管理员事件
 */
public class RoomRemoveManagerEvent {

    public final UserInfoEntity userInfo;

    public RoomRemoveManagerEvent(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
