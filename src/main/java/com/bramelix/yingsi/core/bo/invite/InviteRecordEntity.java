/*
 * Mutable bean for one invite record: a long firstTime, the isFull flag, a text string, the ints
 * uIdInvite and uinrId, and an embedded UserInfoEntity. Getters and setters pass values straight
 * through with no checks, so numbers start at 0 and objects at null until they are set.
 */
package com.bramelix.yingsi.core.bo.invite;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

public class InviteRecordEntity {

    private long firstTime;
    private int isFull;
    private String text;
    private int uIdInvite;
    private int uinrId;
    /**
     * Stays null until setUserInfo is called, so callers must check it before reading its fields.
     */
    private UserInfoEntity userInfo;

    public long getFirstTime() {
        return firstTime;
    }

    public int getIsFull() {
        return isFull;
    }

    public String getText() {
        return text;
    }

    public int getUIdInvite() {
        return uIdInvite;
    }

    public int getUinrId() {
        return uinrId;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public void setIsFull(int isFull) {
        this.isFull = isFull;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUIdInvite(int uIdInvite) {
        this.uIdInvite = uIdInvite;
    }

    public void setUinrId(int uinrId) {
        this.uinrId = uinrId;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
