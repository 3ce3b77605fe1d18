package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

/**
 * The profile a third-party platform gives after sign-in; it goes to the server with the token.
 */
public class ThirdPartUserInfo implements Serializable {

    private String headImgUrl;
    private String nickName;
    private int sex;
    private String userId;

    public String getNickName() {
        return nickName;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
