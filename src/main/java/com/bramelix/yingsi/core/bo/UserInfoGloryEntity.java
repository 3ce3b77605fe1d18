package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

/**
 * 用户荣誉（头像挂件）
 */
public class UserInfoGloryEntity implements Serializable {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
