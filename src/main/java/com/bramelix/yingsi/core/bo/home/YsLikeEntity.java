/*
 * Holds one like record with the liking user and derives relation flags from that user's follow
 * and fans values.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.sp.UserInfoSp;

public class YsLikeEntity {

    public long           clId;
    public long           firstTime;
    public UserInfoEntity userInfo;
    public long           uId;

    public boolean isFans() {
        return userInfo != null && userInfo.getIsFans() == 1;
    }

    public boolean isFollow() {
        return userInfo != null && userInfo.getIsFollow() == 1;
    }

    public boolean isSelf() {
        return uId == UserInfoSp.getInstance().getUid();
    }

    /**
     * True only when userInfo is present and both its follow and fans values equal 1.
     */
    public boolean isTwo() {
        return isFollow() && isFans();
    }
}
