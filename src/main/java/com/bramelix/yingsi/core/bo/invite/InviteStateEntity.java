/*
 * Serializable bean for an invite state that keeps firstTime as an int alongside the invite code
 * and uIdInvite, all set only through setters. UserInviteInfoEntity carries it as its inviteStatus
 * field.
 */
package com.bramelix.yingsi.core.bo.invite;

import java.io.Serializable;

public class InviteStateEntity implements Serializable{

    private int firstTime;
    private String inviteCode;

    private int uIdInvite;

    public int getFirstTime() {
        return firstTime;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getUIdInvite() {
        return uIdInvite;
    }

    public void setFirstTime(int firstTime) {
        this.firstTime = firstTime;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setUIdInvite(int uIdInvite) {
        this.uIdInvite = uIdInvite;
    }

}
