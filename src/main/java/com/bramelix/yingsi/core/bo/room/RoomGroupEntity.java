/*
 * Serializable pairing of a user and a group. The public isInvited flag starts false and is read
 * and written directly rather than through accessors.
 */
package com.bramelix.yingsi.core.bo.room;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.group.GroupInfoEntity;

import java.io.Serializable;

public class RoomGroupEntity implements Serializable {
    /**
     * 默认未邀请。
     */
    public boolean isInvited = false;
    /**
     * Both references are set only through the setters and stay null until those are called.
     */
    private UserInfoEntity userInfo;
    private GroupInfoEntity groupInfo;

    public GroupInfoEntity getGroupInfo() {
        return groupInfo;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setGroupInfo(GroupInfoEntity groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
