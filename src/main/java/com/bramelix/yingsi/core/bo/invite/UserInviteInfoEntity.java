/*
 * Serializable bean holding the invite texts (inviteTitle, inviteTips, inviteBeTitle,
 * inviteBeTips), the invite code, an image URL, a nested InviteStateEntity and a Bitmap. Every
 * member is a plain getter or setter, so nothing keeps these fields consistent with each other.
 */
package com.bramelix.yingsi.core.bo.invite;

import android.graphics.Bitmap;

import java.io.Serializable;

public class UserInviteInfoEntity implements Serializable {

    /**
     * Null until setInviteStatus runs; its own inviteCode is a separate field from inviteCode
     * below, and neither is copied to the other here.
     */
    private InviteStateEntity inviteStatus;
    private String inviteBeTitle;
    private String inviteBeTips;
    private String inviteCode;
    private String inviteImageUrl;
    private String inviteTips;
    private String inviteTitle;

    /**
     * An android.graphics.Bitmap object set separately from inviteImageUrl; nothing here fills it
     * from that URL.
     */
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getInviteBeTips() {
        return inviteBeTips;
    }

    public String getInviteBeTitle() {
        return inviteBeTitle;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviteImageUrl() {
        return inviteImageUrl;
    }

    public InviteStateEntity getInviteStatus() {
        return inviteStatus;
    }

    public String getInviteTips() {
        return inviteTips;
    }

    public String getInviteTitle() {
        return inviteTitle;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setInviteBeTips(String inviteBeTips) {
        this.inviteBeTips = inviteBeTips;
    }

    public void setInviteBeTitle(String inviteBeTitle) {
        this.inviteBeTitle = inviteBeTitle;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteImageUrl(String inviteImageUrl) {
        this.inviteImageUrl = inviteImageUrl;
    }

    public void setInviteStatus(InviteStateEntity inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    public void setInviteTips(String inviteTips) {
        this.inviteTips = inviteTips;
    }

    public void setInviteTitle(String inviteTitle) {
        this.inviteTitle = inviteTitle;
    }
}
