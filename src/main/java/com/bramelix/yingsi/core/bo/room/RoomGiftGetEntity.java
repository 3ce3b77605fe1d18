/*
 * Serializable record of what one user received: a gem count, a voucher amount and the user id.
 * The toString method prints all three fields.
 */
package com.bramelix.yingsi.core.bo.room;

import java.io.Serializable;

public class RoomGiftGetEntity implements Serializable {

    private int gemNum;/*靓石*/
    private int uId;/*用户id*/
    private int voucher;/*代金券*/

    public int getGemNum() {
        return gemNum;
    }

    public int getUId() {
        return uId;
    }

    public int getVoucher() {
        return voucher;
    }

    /**
     * getUId/getuId and setUId/setuId are two spellings that read and write the same uId field.
     */
    public int getuId() {
        return uId;
    }

    public void setGemNum(int gemNum) {
        this.gemNum = gemNum;
    }

    public void setUId(int UId) {
        this.uId = UId;
    }

    public void setVoucher(int voucher) {
        this.voucher = voucher;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    @Override
    public String toString() {
        return "RoomGiftGetEntity{" +
                "uId=" + uId +
                ", voucher=" + voucher +
                ", gemNum=" + gemNum +
                '}';
    }
}
