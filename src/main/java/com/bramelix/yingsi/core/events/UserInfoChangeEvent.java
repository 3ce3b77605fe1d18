/*
 * Carries a UserInfoEntity in a public final field, stored as the same reference it was given.
 */
package com.bramelix.yingsi.core.events;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

/**
 * 用户信息更改
 */
public class UserInfoChangeEvent {

    public final UserInfoEntity userInfo;

    public UserInfoChangeEvent(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
