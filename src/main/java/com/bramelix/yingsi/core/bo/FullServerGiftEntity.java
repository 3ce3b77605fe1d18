/*
 * Holds one gift event: two ids, the gift id, a time, two int flags and three UserInfoEntity
 * records for receiver, sender and maker. Three public fields hold two bitmaps and a
 * GiftItemEntity alongside. getGetGiftNickname picks the receiver name to show from isAll and
 * userInfoGet.
 */
package com.bramelix.yingsi.core.bo;

import android.graphics.Bitmap;

import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;

public class FullServerGiftEntity {

    private long uggrId;
    private int rmId;
    private int gId;
    private long firstTime;
    /**
     * Compared with 1 in getGetGiftNickname; any other value falls through to the receiver check.
     */
    private int isAll;
    private int isPrivate;
    private UserInfoEntity userInfoGet;
    private UserInfoEntity userInfoSend;
    private UserInfoEntity makerInfo;

    // <editor-fold defaultstate="collapsed" desc="Fold Code">
    public Bitmap avatar1;
    /**
     * avatar1, avatar2 and giftItem are public and have no accessors, so they are set and read
     * directly.
     */
    public Bitmap avatar2;
    public GiftItemEntity giftItem;

    public int getRmId() {
        return rmId;
    }

    public void setRmId(int rmId) {
        this.rmId = rmId;
    }

    public long getUggrId() {
        return uggrId;
    }

    public void setUggrId(long uggrId) {
        this.uggrId = uggrId;
    }

    public UserInfoEntity getUserInfoSend() {
        return userInfoSend;
    }

    public UserInfoEntity getUserInfoGet() {
        return userInfoGet;
    }

    public void setUserInfoSend(UserInfoEntity userInfoSend) {
        this.userInfoSend = userInfoSend;
    }

    public void setUserInfoGet(UserInfoEntity userInfoGet) {
        this.userInfoGet = userInfoGet;
    }

    public int getgId() {
        return gId;
    }

    public void setgId(int gId) {
        this.gId = gId;
    }

    public long getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public int getIsAll() {
        return isAll;
    }

    public void setIsAll(int isAll) {
        this.isAll = isAll;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public UserInfoEntity getMakerInfo() {
        return makerInfo;
    }

    public void setMakerInfo(UserInfoEntity makerInfo) {
        this.makerInfo = makerInfo;
    }

    /**
     * When isAll is 1 this returns a fixed label. Otherwise it returns the receiver's nickname,
     * falling back to the same label when userInfoGet is null; for example, isAll 0 with no
     * receiver gives the fixed label.
     */
    public String getGetGiftNickname(){
        return isAll == 1 ? "全麦" : userInfoGet != null ? userInfoGet.getNickName() : "全麦";
    }
    // </editor-fold>


}
