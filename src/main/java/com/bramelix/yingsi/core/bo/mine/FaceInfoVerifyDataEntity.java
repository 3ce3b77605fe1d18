/*
 * Holds one verification record: bizNo, the verify image, an int result and an isUse marker.
 */
package com.bramelix.yingsi.core.bo.mine;

public class FaceInfoVerifyDataEntity {
    private String bizNo;
    private String verifyImage;
    private int verifyResult;
    /**
     * Starts at -1 rather than Java's default 0, so a value that was never set stays
     * distinguishable from an explicit 0.
     */
    private int isUse = -1;

    public String getBizNo() {
        return bizNo;
    }

    public int getIsUse() {
        return isUse;
    }

    public String getVerifyImage() {
        return verifyImage;
    }

    public int getVerifyResult() {
        return verifyResult;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public void setVerifyImage(String verifyImage) {
        this.verifyImage = verifyImage;
    }

    public void setVerifyResult(int verifyResult) {
        this.verifyResult = verifyResult;
    }
}
