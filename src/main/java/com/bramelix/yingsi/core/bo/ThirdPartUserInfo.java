package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

/**
 * The profile a sign-in platform gives for its user; sent with a third-party login as "info".
 */
public class ThirdPartUserInfo implements Serializable {
    private String headImgUrl;
    private String nickName;
    private int sex;
    private String userId;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
