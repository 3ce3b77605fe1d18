package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

/**
 * 头像框: the frame image drawn over the avatar.
 */
public class UserAvatarSet implements Serializable {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
