/*
 * Serializable record of one candy event: ids, counts, the int flags isGetCandy and isGetFinish, a
 * nickname and a text. The uId field has two accessor pairs, getUId/setUId and getuId/setuId, and
 * both read and write the same field, so either naming sees the same value.
 */
package com.bramelix.yingsi.core.bo.room;

import java.io.Serializable;

public class CandyRecordEntity implements Serializable {
    /**
     * All ids here, including rmId, are ints, while RoomPkStatusEntity keeps rmId as a long.
     */
    private int    cdrId;
    private int    cdrNum;
    private int    gemNum;
    private int    getNum;
    /**
     * These flags stay plain ints, and no accessor turns them into booleans the way
     * RoomApplyUpStatusEntity.isApplyUp does.
     */
    private int    isGetCandy;
    private int    isGetFinish;
    private String nickName;
    private int    rmId;
    private String text;
    /**
     * Bean introspection names the property UId from getUId and uId from getuId, so tools may list
     * both, though they share this one field.
     */
    private int    uId;

    public int getCdrId() {
        return cdrId;
    }

    public int getCdrNum() {
        return cdrNum;
    }

    public int getGemNum() {
        return gemNum;
    }

    public int getGetNum() {
        return getNum;
    }

    public int getIsGetCandy() {
        return isGetCandy;
    }

    public int getIsGetFinish() {
        return isGetFinish;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRmId() {
        return rmId;
    }

    public String getText() {
        return text;
    }

    public int getUId() {
        return uId;
    }

    /**
     * Returns the same field as getUId, under the name with a lowercase first letter.
     */
    public int getuId() {
        return uId;
    }

    public void setCdrId(int cdrId) {
        this.cdrId = cdrId;
    }

    public void setCdrNum(int cdrNum) {
        this.cdrNum = cdrNum;
    }

    public void setGemNum(int gemNum) {
        this.gemNum = gemNum;
    }

    public void setGetNum(int getNum) {
        this.getNum = getNum;
    }

    public void setIsGetCandy(int isGetCandy) {
        this.isGetCandy = isGetCandy;
    }

    public void setIsGetFinish(int isGetFinish) {
        this.isGetFinish = isGetFinish;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRmId(int rmId) {
        this.rmId = rmId;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Parameter named UId, but it writes the uId field, the same one that setuId writes.
     */
    public void setUId(int UId) {
        this.uId = UId;
    }

    /**
     * Writes the same field as setUId; whichever of the two is called last wins.
     */
    public void setuId(int uId) {
        this.uId = uId;
    }
}
