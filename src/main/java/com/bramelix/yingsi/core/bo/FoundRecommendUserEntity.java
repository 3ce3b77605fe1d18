/*
 * Serializable list item that pairs a UserInfoEntity with a text string and can pass a remark down
 * to that user.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class FoundRecommendUserEntity extends BaseMultiItemEntity implements Serializable {

    private UserInfoEntity userInfo;
    private String text;

    public String getText() {
        return text;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The remark goes into the held userInfo; if userInfo is still null it is dropped, so
     * setUserInfo must come first.
     */
    public void setUserRemark(UserRemarkInfoEntity userRemark) {
        if (userInfo != null) {
            userInfo.setUserRemark(userRemark);
        }
    }
}
