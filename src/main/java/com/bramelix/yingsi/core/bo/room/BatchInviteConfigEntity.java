/*
 * Serializable settings for batch room invites: an expiry time held as a long and an invite count
 * held as an int, both 0 when unset.
 */
package com.bramelix.yingsi.core.bo.room;

import java.io.Serializable;

public class BatchInviteConfigEntity implements Serializable {

    private long expireTime;
    private int  inviteNum;

    public long getExpireTime() {
        return expireTime;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }
}
