/*
 * Serializable room statistics. It holds three whole-number totals and a ranked list of
 * RoomUserGiftGiveEntity, each of which carries per-user gem and voucher amounts.
 */
package com.bramelix.yingsi.core.bo.room;

import java.io.Serializable;
import java.util.List;

public class RoomStatEntity implements Serializable {
    private int giftTotalNum;
    private int myGetGiftNum;
    private int userTotalNum;
    /**
     * Each entry pairs a user with a gem count and a voucher count; null if never set.
     */
    private List<RoomUserGiftGiveEntity> giftTopList;

    public List<RoomUserGiftGiveEntity> getGiftTopList() {
        return giftTopList;
    }

    public int getGiftTotalNum() {
        return giftTotalNum;
    }

    public int getMyGetGiftNum() {
        return myGetGiftNum;
    }

    public int getUserTotalNum() {
        return userTotalNum;
    }

    public void setGiftTopList(List<RoomUserGiftGiveEntity> giftTopList) {
        this.giftTopList = giftTopList;
    }

    public void setGiftTotalNum(int giftTotalNum) {
        this.giftTotalNum = giftTotalNum;
    }

    public void setMyGetGiftNum(int myGetGiftNum) {
        this.myGetGiftNum = myGetGiftNum;
    }

    public void setUserTotalNum(int userTotalNum) {
        this.userTotalNum = userTotalNum;
    }
}
