/*
 * Holds an integral count and a MakerScoreInfoRewardEntity of remark texts.
 */
package com.bramelix.yingsi.core.bo.mine;

public class MakerScoreInfoEntity {
    private int integralNum;
    private MakerScoreInfoRewardEntity remarkData;

    public int getIntegralNum() {
        return this.integralNum;
    }

    /**
     * String concatenation turns the int into plain decimal text with no grouping, e.g. 0 gives
     * "0" and 12345 gives "12345".
     */
    public String getIntegralNumText() {
        return "" + this.integralNum;
    }

    public MakerScoreInfoRewardEntity getRemarkData() {
        return this.remarkData;
    }

    public void setIntegralNum(int integralNum) {
        this.integralNum = integralNum;
    }

    public void setRemarkData(MakerScoreInfoRewardEntity makerScoreInfoRewardEntity) {
        this.remarkData = makerScoreInfoRewardEntity;
    }
}
