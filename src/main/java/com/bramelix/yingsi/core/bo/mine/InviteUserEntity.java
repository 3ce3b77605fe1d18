/*
 * Wraps one invited user's info and the voucher amount tied to them, with shortcuts that display
 * code can call without checking userInfo first.
 */
package com.bramelix.yingsi.core.bo.mine;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity;

import java.io.Serializable;

public class InviteUserEntity implements Serializable {
    private UserInfoEntity userInfo;
    private int voucher;

    /**
     * Each shortcut has its own fallback when userInfo is null: invite code and nick name give an
     * empty string, uid gives 0 and avatar gives null, so callers must still handle a null avatar.
     */
    public String getInviteCode() {
        UserInfoEntity userInfoEntity = this.userInfo;
        return userInfoEntity != null ? userInfoEntity.getInviteCode() : "";
    }

    /**
     * Joins the raw count with a fixed suffix, e.g. voucher 30 gives "30金券"; zero and negative
     * counts are rendered too, and isShowVoucher is what checks for a positive count.
     */
    public String getTicketText() {
        return this.voucher + "金券";
    }

    public long getUId() {
        UserInfoSimpleEntity userInfoSimpleEntity = this.userInfo;
        if (userInfoSimpleEntity != null) {
            return userInfoSimpleEntity.getUId();
        }
        return 0L;
    }

    public String getUserAvatarUrl() {
        UserInfoSimpleEntity userInfoSimpleEntity = this.userInfo;
        if (userInfoSimpleEntity != null) {
            return userInfoSimpleEntity.getAvatar();
        }
        return null;
    }

    public UserInfoEntity getUserInfo() {
        return this.userInfo;
    }

    public String getUserNickName() {
        UserInfoSimpleEntity userInfoSimpleEntity = this.userInfo;
        return userInfoSimpleEntity != null ? userInfoSimpleEntity.getNickName() : "";
    }

    public int getVoucher() {
        return this.voucher;
    }

    public boolean isShowVoucher() {
        return this.voucher > 0;
    }

    public void setUserInfo(UserInfoEntity userInfoEntity) {
        this.userInfo = userInfoEntity;
    }

    public void setVoucher(int voucher) {
        this.voucher = voucher;
    }
}
