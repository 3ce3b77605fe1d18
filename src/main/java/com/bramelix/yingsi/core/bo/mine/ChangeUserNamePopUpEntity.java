/*
 * Holds the data behind the change-nickname popup: a popup type, gift id, count and name, VIP flag
 * and stop time, a modify time, and the remaining counts of the two items named in the fields.
 * Every setter returns the same instance, so a caller can build and fill the object in one chained
 * expression. All numeric values are plain ints with no checks, so any range rules belong to
 * whoever fills or reads them.
 */
package com.bramelix.yingsi.core.bo.mine;

/**
 * 修改昵称弹框的 bean
 */

public class ChangeUserNamePopUpEntity {

    private int popType;
    private int gId;
    private int gIdNum;
    private String gName;
    private int isVip;
    private int vipStopTime;
    private int modifyTime;

    private int nameCardNumLeft;
    private int roseNumLeft;

    public int getIsVip() {
        return isVip;
    }

    public int getModifyTime() {
        return modifyTime;
    }

    public int getNameCardNumLeft() {
        return nameCardNumLeft;
    }

    public int getPopType() {
        return popType;
    }

    public int getRoseNumLeft() {
        return roseNumLeft;
    }

    public int getVipStopTime() {
        return vipStopTime;
    }

    public int getgId() {
        return gId;
    }

    public int getgIdNum() {
        return gIdNum;
    }

    public String getgName() {
        return gName;
    }

    /**
     * Returns this rather than void so setters can be chained, for example new
     * ChangeUserNamePopUpEntity().setPopType(1).setgName(name).
     */
    public ChangeUserNamePopUpEntity setIsVip(int isVip) {
        this.isVip = isVip;
        return this;
    }

    public ChangeUserNamePopUpEntity setModifyTime(int modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public ChangeUserNamePopUpEntity setNameCardNumLeft(int nameCardNumLeft) {
        this.nameCardNumLeft = nameCardNumLeft;
        return this;
    }

    public ChangeUserNamePopUpEntity setPopType(int popType) {
        this.popType = popType;
        return this;
    }

    public ChangeUserNamePopUpEntity setRoseNumLeft(int roseNumLeft) {
        this.roseNumLeft = roseNumLeft;
        return this;
    }

    public ChangeUserNamePopUpEntity setVipStopTime(int vipStopTime) {
        this.vipStopTime = vipStopTime;
        return this;
    }

    public ChangeUserNamePopUpEntity setgId(int gId) {
        this.gId = gId;
        return this;
    }

    public ChangeUserNamePopUpEntity setgIdNum(int gIdNum) {
        this.gIdNum = gIdNum;
        return this;
    }

    public ChangeUserNamePopUpEntity setgName(String gName) {
        this.gName = gName;
        return this;
    }

    @Override
    public String toString() {
        // Lists all nine fields, which makes the whole popup state visible in a single log line.
        return "ChangeUserNamePopUpEntity{" +
                "popType=" + popType +
                ", gId=" + gId +
                ", gIdNum=" + gIdNum +
                ", gName='" + gName + '\'' +
                ", isVip=" + isVip +
                ", vipStopTime=" + vipStopTime +
                ", modifyTime=" + modifyTime +
                ", nameCardNumLeft=" + nameCardNumLeft +
                ", roseNumLeft=" + roseNumLeft +
                '}';
    }
}
