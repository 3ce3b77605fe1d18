/*
 * Serializable rank row that pairs a user's info with a whole-number money amount.
 */
package com.bramelix.yingsi.core.bo.room;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

import java.io.Serializable;

public class RoomUserRankItemEntity implements Serializable {
    private int money;

    private UserInfoEntity userInfo;

    public int getMoney() {
        return money;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
