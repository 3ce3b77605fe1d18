/*
 * Pairs the user's profile with a setting that says whether to prompt the circle-creation flow,
 * which is stored as an int code and also exposed as a boolean.
 */
package com.bramelix.yingsi.core.bo.mine;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

/**
 * @role 用户设置信息
 */
public class UserInfoSetEntity {
    /**
     * 是否提示创建圈子流程
     */
    private int isTipCircle;

    /**
     * 用户个人信息
     */
    private UserInfoEntity userInfo;

    public int getIsTipCircle() {
        return isTipCircle;
    }

    public void setIsTipCircle(int isTipCircle) {
        this.isTipCircle = isTipCircle;
    }

    /**
     * Only the code 1 gives true; 0, 2 or any other value means no prompt.
     */
    public boolean isTipCircle() {
        return isTipCircle == 1;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
