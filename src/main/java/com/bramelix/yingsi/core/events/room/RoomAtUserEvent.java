/*
 * Immutable event carrying the user entity to be mentioned.
 */
package com.bramelix.yingsi.core.events.room;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

/**
 * 房间@某人
 */
public class RoomAtUserEvent {

    public final UserInfoEntity userInfo;

    public RoomAtUserEvent(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
