/*
 * Holds one friend application as read from a response: the applicant's UserInfoEntity, the
 * application text, its id, a read flag, a result code and a time value. Callers read the
 * applicant's id through getUId rather than unwrapping userInfo, and test acceptance through
 * isPassThrough.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

/**
 * 申请添加好友实体类
 * result:申请结果，1：通过
 */
public class ApplyFriendEntity {
    private long firstTime;

    private int isRead;     //  是否已读
    private int result;     //申请结果，1：通过
    private int ufaId;      //  申请id

    private String text;    // 申请文案

    private UserInfoEntity userInfo;

    public long getFirstTime() {
        return firstTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getResult() {
        return result;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns 0 when userInfo is absent, so a missing applicant reads as id 0 instead of throwing.
     */
    public int getUId() {
        return userInfo != null ? userInfo.getUId() : 0;
    }

    public int getUfaId() {
        return ufaId;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public boolean isPassThrough() {
        return result == 1;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUfaId(int ufaId) {
        this.ufaId = ufaId;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
