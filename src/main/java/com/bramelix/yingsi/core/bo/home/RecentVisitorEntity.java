/*
 * One recent visitor: its own usrId, a read flag, the first-visit time and a nested
 * UserInfoEntity. getUId and getUserAvatar read from the nested user info, not from these fields,
 * and they return 0 or "" when it is null, so callers need no null check.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

public class RecentVisitorEntity {
    private long usrId;
    private int isRead;
    private long firstTime; // 用户初次访问时间
    private UserInfoEntity userInfo;

    public long getFirstTime() {
        return firstTime;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * The id comes from userInfo, not from the usrId field, so the two values are read from
     * separate sources.
     */
    public int getUId() {
        return userInfo != null ? userInfo.getUId() : 0;
    }

    public String getUserAvatar() {
        return userInfo != null ? userInfo.getAvatar() : "";
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public long getUsrId() {
        return usrId;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public void setUsrId(long usrId) {
        this.usrId = usrId;
    }
}
