/*
 * Same design as FansEntity for a followed user, keyed by uIdFollow and extending
 * BaseMultiItemEntity. Getters fall back to 0 when userInfo is null and setters become no-ops, so
 * reads never throw on a missing user and writes are silently dropped.
 */
package com.bramelix.yingsi.core.bo.mine;

import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserRemarkInfoEntity;
import com.bramelix.yingsi.core.sp.UserInfoSp;

public class FollowersEntity extends BaseMultiItemEntity {

    public long uIdFollow;
    public long firstTime;
    public UserInfoEntity userInfo;


    public int getIsBeDisabled() {
        return null != this.userInfo ? this.userInfo.getIsBeDisabled() : 0;
    }

    public int getIsFans() {
        return null != this.userInfo ? this.userInfo.getIsFans() : 0;
    }

    public int getIsFansDisabled() {
        return null != this.userInfo ? this.userInfo.getIsFansDisabled() : 0;
    }

    public int getIsFollow() {
        return null != this.userInfo ? this.userInfo.getIsFollow() : 0;
    }

    public int getIsSys() {
        return null != this.userInfo ? this.userInfo.getIsSys() : 0;
    }

    /**
     * True only when uIdFollow equals the uid currently stored in UserInfoSp; it is read on every
     * call.
     */
    public boolean isSelf() {
        return this.uIdFollow == UserInfoSp.getInstance().getUid();
    }

    public void setIsBeDisabled(int isBeDisabled) {
        if (null == this.userInfo) {
            return;
        }
        this.userInfo.setIsBeDisabled(isBeDisabled);
    }

    public void setIsFans(int isFans) {
        if (null == this.userInfo) {
            return;
        }
        this.userInfo.setIsFans(isFans);
    }

    public void setIsFollow(int isFollow) {
        if (null == this.userInfo) {
            return;
        }
        this.userInfo.setIsFollow(isFollow);
    }

    /**
     * Skips the update when userInfo is null, matching the other setters.
     */
    public void setUserRemark(UserRemarkInfoEntity remarkInfoEntity) {
        if (null != this.userInfo)
            this.userInfo.setUserRemark(remarkInfoEntity);
    }
}
