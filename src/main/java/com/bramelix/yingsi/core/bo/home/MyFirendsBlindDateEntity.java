/*
 * One list item: an id, the related user info and an isPrivate int. The avatar, nickname and user
 * id getters read from the user info and return an empty string or 0 when it is null.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

public class MyFirendsBlindDateEntity {
    private long rmId;
    private UserInfoEntity userInfo;
    private int isPrivate;

    public MyFirendsBlindDateEntity() {
    }

    public String getAvatar() {
        return userInfo != null ? userInfo.getAvatar() : "";
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public String getNickName() {
        return userInfo != null ? userInfo.getNickName() : "";
    }

    public long getRmId() {
        return rmId;
    }

    /**
     * Uses 0 as the value when userInfo is null.
     */
    public int getUId() {
        return (userInfo != null ? userInfo.getUId() : 0);
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setRmId(long rmId) {
        this.rmId = rmId;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
