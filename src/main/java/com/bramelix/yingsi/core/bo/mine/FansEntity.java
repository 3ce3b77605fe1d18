/*
 * Wraps one fan row: the fan's uid, a firstTime value, an optional UserInfoEntity and a local
 * checked flag. Relation getters read through to userInfo and return 0 when it is null, while
 * setters do nothing in that case. A row without userInfo therefore never throws here, but it also
 * keeps none of the values written to it.
 */
package com.bramelix.yingsi.core.bo.mine;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserRemarkInfoEntity;
import com.bramelix.yingsi.core.sp.UserInfoSp;

public class FansEntity {
    public long uIdFans;
    public long firstTime;
    public UserInfoEntity userInfo;
    /**
     * Local selection state, held on the row rather than in userInfo; starts false.
     */
    public boolean checked = false;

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
     * Compares against the uid held by the UserInfoSp singleton at call time, so the result
     * follows whoever is currently logged in.
     */
    public boolean isSelf() {
        return this.uIdFans == UserInfoSp.getInstance().getUid();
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

    public void setUserRemark(UserRemarkInfoEntity remarkInfoEntity) {
        if (null != this.userInfo)
            this.userInfo.setUserRemark(remarkInfoEntity);
    }
}
