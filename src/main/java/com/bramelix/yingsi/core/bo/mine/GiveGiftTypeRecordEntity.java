/*
 * Pairs a gift id with a maximum number, set either at construction or through the setters.
 */
package com.bramelix.yingsi.core.bo.mine;

public class GiveGiftTypeRecordEntity {
    private long gId;
    private int maxNumber;

    /**
     * Leaves gId and maxNumber at 0 until the setters fill them.
     */
    public GiveGiftTypeRecordEntity() {
    }

    public GiveGiftTypeRecordEntity(long gId, int maxNumber) {
        this.gId = gId;
        this.maxNumber = maxNumber;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public long getgId() {
        return gId;
    }

    public void setMaxNumber(int number) {
        maxNumber = number;
    }

    public void setgId(long gId) {
        this.gId = gId;
    }
}
