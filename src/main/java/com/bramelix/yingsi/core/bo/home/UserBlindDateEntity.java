/*
 * Records one recent interaction, linking two nested user infos, userInfo and userInfoMaker, with
 * a ubdId and a first-visit time. All fields are set through setters.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

/**
 * @Describe 最近互动
 */
public class UserBlindDateEntity {
    private long ubdId;     // 关系ID
    private UserInfoEntity userInfoMaker;
    private UserInfoEntity userInfo;
    private long firstTime; // 用户初次访问时间

    public long getFirstTime() {
        return firstTime;
    }

    /**
     * The id is taken from userInfo, not userInfoMaker, and is 0 when userInfo is null.
     */
    public int getUId() {
        return userInfo != null ? userInfo.getUId() : 0;
    }

    public long getUbdId() {
        return ubdId;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public UserInfoEntity getUserInfoMaker() {
        return userInfoMaker;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public void setUbdId(long ubdId) {
        this.ubdId = ubdId;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserInfoMaker(UserInfoEntity userInfoMaker) {
        this.userInfoMaker = userInfoMaker;
    }
}
