/*
 * Carries two alternative share items, one for makers and one for ordinary users, plus an untyped
 * share data map; getItem picks one item from the user state in UserInfoSp.
 */
package com.bramelix.yingsi.core.bo.mine;

import com.bramelix.yingsi.core.sp.UserInfoSp;

import java.util.Map;

public class InviteUserShareEntity {
    private InviteUserShareItemEntity maker;
    private Map<String, Object> shareData;
    private InviteUserShareItemEntity user;

    /**
     * Reads the maker flag from UserInfoSp on every call, so the result follows later changes; any
     * flag above 0 yields maker, 0 or below yields user, and either may be null.
     */
    public InviteUserShareItemEntity getItem() {
        return UserInfoSp.getInstance().getIsMaker() > 0 ? this.maker : this.user;
    }

    public InviteUserShareItemEntity getMaker() {
        return this.maker;
    }

    public Map<String, Object> getShareData() {
        return this.shareData;
    }

    public InviteUserShareItemEntity getUser() {
        return this.user;
    }

    public void setMaker(InviteUserShareItemEntity inviteUserShareItemEntity) {
        this.maker = inviteUserShareItemEntity;
    }

    public void setShareData(Map<String, Object> map) {
        this.shareData = map;
    }

    public void setUser(InviteUserShareItemEntity inviteUserShareItemEntity) {
        this.user = inviteUserShareItemEntity;
    }
}
