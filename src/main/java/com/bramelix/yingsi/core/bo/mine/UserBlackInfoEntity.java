/*
 * Describes one entry in the user's block list: the block record id, when it was made, and the
 * blocked user's profile, whose id is exposed directly.
 */
package com.bramelix.yingsi.core.bo.mine;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

/**
 * @role 用户黑名单列表
 */
public class UserBlackInfoEntity {
    /**
     * 拉黑对应id
     */
    private long ubkId;

    /**
     * 拉黑时间
     */
    private int firstTime;

    /**
     * 用户的身份信息
     */
    private UserInfoEntity userInfo;

    public int getFirstTime() {
        return firstTime;
    }

    /**
     * Returns 0 instead of failing when no profile is attached, so callers cannot tell a missing
     * profile from an id of 0.
     */
    public int getUId() {
        return userInfo != null ? userInfo.getUId() : 0;
    }

    public long getUbkId() {
        return ubkId;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setFirstTime(int firstTime) {
        this.firstTime = firstTime;
    }

    public void setUbkId(long ubkId) {
        this.ubkId = ubkId;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
