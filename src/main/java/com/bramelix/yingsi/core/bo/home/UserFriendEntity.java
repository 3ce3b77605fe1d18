package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

/**
 * 好友 / 喜欢的人 列表项. ulkId is the like record's id (used to mark it read or delete it).
 */
public class UserFriendEntity {

    private long ulkId;
    private UserInfoEntity userInfo;

    /**
     * Returns 0 when the item carries no user info.
     */
    public int getUId() {
        return userInfo != null ? userInfo.getUId() : 0;
    }

    public long getUlkId() {
        return ulkId;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }
}
