/*
 * Holds face-related state for a user: three int flags read as booleans by comparing them to 1,
 * two pairs of used and limit counters that decide whether detection or verification may still
 * run, three message strings, and nested face, detection and verification objects. The derived
 * checks isCanPhotoAuth, isCanHumanAuth and isCanAuth read only the counter fields, so setting
 * those counters is all the checks need. A limit of 0 counts as no limit.
 */
package com.bramelix.yingsi.core.bo.mine;

import com.bramelix.yingsi.core.bo.FaceEntity;

public class FaceInfoDataEntity {
    private int isToken;
    private int isCompare;
    private int isDetect;

    private String faceFirstMsg;
    /**
     * Used count that isCanPhotoAuth compares against detectMoneyNumMax.
     */
    private int detectMoneyNum;
    private int detectMoneyNumMax;
    private int isMore;
    /**
     * Used count that isCanHumanAuth compares against verifyAllNumMax.
     */
    private int verifyAllNum;
    private int verifyAllNumMax;

    private String faceOverMsg;
    private String faceRestMsg;

    private FaceEntity face;
    private FaceInfoDetectDataEntity detectData;
    private FaceInfoVerifyDataEntity verifyData;


    public FaceInfoDetectDataEntity getDetectData() {
        return detectData;
    }

    public int getDetectMoneyNum() {
        return detectMoneyNum;
    }

    public int getDetectMoneyNumMax() {
        return detectMoneyNumMax;
    }

    public FaceEntity getFace() {
        return face;
    }

    public String getFaceFirstMsg() {
        return faceFirstMsg;
    }

    public String getFaceOverMsg() {
        return faceOverMsg;
    }

    public String getFaceRestMsg() {
        return faceRestMsg;
    }

    public int getIsCompare() {
        return isCompare;
    }

    public int getIsDetect() {
        return isDetect;
    }

    public int getIsMore() {
        return isMore;
    }

    public int getIsToken() {
        return isToken;
    }

    public int getVerifyAllNum() {
        return verifyAllNum;
    }

    public int getVerifyAllNumMax() {
        return verifyAllNumMax;
    }

    public FaceInfoVerifyDataEntity getVerifyData() {
        return verifyData;
    }

    /**
     * True if either path is open, so with both limits at 0 it is true whatever the used counts
     * are.
     */
    public boolean isCanAuth() {
        return isCanHumanAuth() || isCanPhotoAuth();
    }

    /**
     * A max of 0 is treated as unlimited; otherwise the used count must be strictly below the max.
     * For example, max 3 with 2 used gives true, and max 3 with 3 used gives false.
     */
    public boolean isCanHumanAuth() {
        return verifyAllNumMax == 0 || verifyAllNumMax > verifyAllNum;
    }

    /**
     * Only the exact value 1 enables this; 0, 2 or -1 all give false.
     */
    public boolean isCanInviteFirends() {
        return isMore == 1;
    }

    /**
     * Same rule as isCanHumanAuth, applied to the detection counters: max 0 means unlimited,
     * otherwise detectMoneyNum must be strictly less than detectMoneyNumMax.
     */
    public boolean isCanPhotoAuth() {
        return detectMoneyNumMax == 0 || detectMoneyNumMax > detectMoneyNum;
    }

    /**
     * getIsCompare returns the raw int, while this boolean form is true only for 1; isDetect and
     * isToken follow the same rule.
     */
    public boolean isCompare() {
        return isCompare == 1;
    }

    public boolean isDetect() {
        return isDetect == 1;
    }

    public boolean isToken() {
        return isToken == 1;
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

    public void setFace(FaceEntity face) {
        this.face = face;
    }

    public void setFaceFirstMsg(String faceFirstMsg) {
        this.faceFirstMsg = faceFirstMsg;
    }

    public void setFaceOverMsg(String faceOverMsg) {
        this.faceOverMsg = faceOverMsg;
    }

    public void setFaceRestMsg(String faceRestMsg) {
        this.faceRestMsg = faceRestMsg;
    }

    public void setIsCompare(int isCompare) {
        this.isCompare = isCompare;
    }

    public void setIsDetect(int isDetect) {
        this.isDetect = isDetect;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public void setIsToken(int isToken) {
        this.isToken = isToken;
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
