/*
 * Immutable event pairing a long room id with the invited user's entity.
 */
package com.bramelix.yingsi.core.events.room;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

/**
 * 房间邀请某人成功
 */
public class RoomInviteUserSuccessEvent {

    public final long rmid;
    public final UserInfoEntity userInfo;

    public RoomInviteUserSuccessEvent(long rmid, UserInfoEntity userInfo) {
        this.rmid = rmid;
        this.userInfo = userInfo;
    }
}
