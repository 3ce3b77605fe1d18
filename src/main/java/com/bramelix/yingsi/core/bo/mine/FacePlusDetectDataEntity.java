/*
 * Pairs a detection result with the used and maximum detection counters, the same three values
 * FaceInfoDataEntity keeps under the same names. Unlike that class, it has no derived permission
 * check, so callers must compare the counters themselves.
 */
package com.bramelix.yingsi.core.bo.mine;

public class FacePlusDetectDataEntity {

    private int detectMoneyNum;
    private int detectMoneyNumMax;
    private FaceInfoDetectDataEntity detectData;



    public FaceInfoDetectDataEntity getDetectData() {
        return detectData;
    }

    public int getDetectMoneyNum() {
        return detectMoneyNum;
    }

    public int getDetectMoneyNumMax() {
        return detectMoneyNumMax;
    }



    public void setDetectData(FaceInfoDetectDataEntity detectData) {
        this.detectData = detectData;
    }

    public void setDetectMoneyNum(int detectMoneyNum) {
        this.detectMoneyNum = detectMoneyNum;
    }

    public void setDetectMoneyNumMax(int detectMoneyNumMax) {
        this.detectMoneyNumMax = detectMoneyNumMax;
    }

    /**
     * Embeds detectData through string concatenation, which calls its toString, or prints null
     * when it is unset.
     */
    @Override
    public String toString() {
        return "FacePlusDetectDataEntity{" +
                "detectMoneyNum=" + detectMoneyNum +
                ", detectMoneyNumMax=" + detectMoneyNumMax +
                ", detectData=" + detectData +
                '}';
    }
}
