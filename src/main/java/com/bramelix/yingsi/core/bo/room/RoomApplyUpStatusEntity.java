/*
 * Serializable apply-up status: the total queue size and an int flag telling whether the current
 * user has applied.
 */
package com.bramelix.yingsi.core.bo.room;

import java.io.Serializable;

/**
 * 房间申请上麦状态实体类
 */
public class RoomApplyUpStatusEntity implements Serializable {

    /**
     * 总排麦人数
     */
    private int applyNum;
    /**
     * 是否已申请上麦（1 为是）
     */
    private int isApplyUp;

    public int getApplyNum() {
        return applyNum;
    }

    public int getIsApplyUp() {
        return isApplyUp;
    }

    /**
     * Only the value 1 counts as applied; 0, 2 or any other value gives false. getIsApplyUp still
     * returns the raw int.
     */
    public boolean isApplyUp() {
        return isApplyUp == 1;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public void setIsApplyUp(int isApplyUp) {
        this.isApplyUp = isApplyUp;
    }
}
