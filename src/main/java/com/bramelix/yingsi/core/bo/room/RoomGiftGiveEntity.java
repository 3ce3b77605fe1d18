/*
 * Serializable pair of a gift and the quantity given. The setters do no checks, so num keeps
 * whatever value is set, including zero.
 */
package com.bramelix.yingsi.core.bo.room;

import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;

import java.io.Serializable;

public class RoomGiftGiveEntity implements Serializable {

    private GiftItemEntity giftInfo;
    private int num;


    public GiftItemEntity getGiftInfo() {
        return giftInfo;
    }

    public int getNum() {
        return num;
    }

    public void setGiftInfo(GiftItemEntity giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
