/*
 * Serializable record of one request, holding its id, the time it was first made, the requesting
 * user's info and an agree flag.
 */
package com.bramelix.yingsi.core.bo.room;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

import java.io.Serializable;

public class RoomRequestRecordEntity implements Serializable {
    /**
     * Has only a getter and setter; nothing here checks whether the value is unique.
     */
    private int ruarId;
    //申请状态 0,拒绝, 1同意
    public boolean isAgree = false;

    private long firstTime;
    private UserInfoEntity userInfo;

    public long getFirstTime() {
        return firstTime;
    }

    public int getRuarId() {
        return ruarId;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public void setRuarId(int ruarId) {
        this.ruarId = ruarId;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
