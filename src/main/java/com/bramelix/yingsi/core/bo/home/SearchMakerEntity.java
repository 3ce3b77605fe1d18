/*
 * One user search result wrapping a nested UserInfoEntity. Every accessor delegates to it and
 * returns 0 or false when userInfo is null. isPrivate is true only for the value 1.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

/**
 * @des 用户搜索
 */
public class SearchMakerEntity {

    private UserInfoEntity userInfo;

    public int getIsPrivate() {
        return userInfo != null ? userInfo.getIsPrivate() : 0;
    }

    /**
     * rmId and room are read straight from userInfo here, with no status object in between.
     */
    public long getRmId() {
        return userInfo != null ? userInfo.getRmId() : 0;
    }

    public int getRoom() {
        return userInfo != null ? userInfo.getRoom() : 0;
    }

    public int getUId() {
        return userInfo != null ? userInfo.getUId() : 0;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public boolean isPrivate() {
        return getIsPrivate() == 1;
    }

    public boolean isSelf() {
        return userInfo != null ? userInfo.isSelf() : false;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
