/*
 * Serializable row that pairs a user with two separate whole-number amounts, gemNum and
 * voucherNum. Rows of this type fill RoomStatEntity.giftTopList and the items of
 * RoomUserGiftGiveList.
 */
package com.bramelix.yingsi.core.bo.room;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

import java.io.Serializable;

public class RoomUserGiftGiveEntity implements Serializable {
    private int gemNum;

    private UserInfoEntity userInfo;

    private int voucherNum;

    public int getGemNum() {
        return gemNum;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public int getVoucherNum() {
        return voucherNum;
    }

    public void setGemNum(int gemNum) {
        this.gemNum = gemNum;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public void setVoucherNum(int voucherNum) {
        this.voucherNum = voucherNum;
    }
}
