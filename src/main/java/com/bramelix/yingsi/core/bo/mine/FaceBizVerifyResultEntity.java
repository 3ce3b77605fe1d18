/*
 * Holds a face verification result: a verification count, a maximum count and the nested
 * verification data. Each field has a plain getter and setter, and nothing here checks the count
 * against the maximum.
 */
package com.bramelix.yingsi.core.bo.mine;

/**
 * 认证结果 bo
 */
public class FaceBizVerifyResultEntity {

    private int verifyAllNum;
    private int verifyAllNumMax;
    private FaceInfoVerifyDataEntity verifyData;

    public int getVerifyAllNum() {
        return verifyAllNum;
    }

    public int getVerifyAllNumMax() {
        return verifyAllNumMax;
    }

    public FaceInfoVerifyDataEntity getVerifyData() {
        return verifyData;
    }

    public void setVerifyAllNum(int verifyAllNum) {
        this.verifyAllNum = verifyAllNum;
    }

    public void setVerifyAllNumMax(int verifyAllNumMax) {
        this.verifyAllNumMax = verifyAllNumMax;
    }

    public void setVerifyData(FaceInfoVerifyDataEntity verifyData) {
        this.verifyData = verifyData;
    }
}
