/*
 * Serializable entry for a user who can be invited to join the mic, with an int role and two int
 * button flags for free and paid joining. The meaning of each int value is not defined here.
 */
package com.bramelix.yingsi.core.bo.room;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

import java.io.Serializable;

/**
 * 房间邀请连麦用户
 */
public class RoomInviteUserItemEntity implements Serializable {
    private UserInfoEntity userInfo;/*用户信息*/
    private int role;/*角色*/
    private int btnFree;/*免费连麦按钮*/
    private int btnCharge;/*收费连麦按钮*/
    /*是否已邀请，默认false*/
    public boolean isInvited = false;

    public int getBtnCharge() {
        return btnCharge;
    }

    public int getBtnFree() {
        return btnFree;
    }

    public int getRole() {
        return role;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setBtnCharge(int btnCharge) {
        this.btnCharge = btnCharge;
    }

    public void setBtnFree(int btnFree) {
        this.btnFree = btnFree;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
