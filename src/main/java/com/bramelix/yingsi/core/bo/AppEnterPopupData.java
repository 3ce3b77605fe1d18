/*
 * Serializable holder for two popups, invitePopup and recruitPopup, each an AppEnterPopupEntity
 * that stays null until its setter is called.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class AppEnterPopupData implements Serializable {
    private AppEnterPopupEntity invitePopup;
    private AppEnterPopupEntity recruitPopup;

    public AppEnterPopupEntity getInvitePopup() {
        return invitePopup;
    }

    public AppEnterPopupEntity getRecruitPopup() {
        return recruitPopup;
    }

    public void setInvitePopup(AppEnterPopupEntity invitePopup) {
        this.invitePopup = invitePopup;
    }

    public void setRecruitPopup(AppEnterPopupEntity recruitPopup) {
        this.recruitPopup = recruitPopup;
    }
}
