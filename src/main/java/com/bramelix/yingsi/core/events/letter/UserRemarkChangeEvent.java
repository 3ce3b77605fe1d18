/*
 * Carries the UserInfoEntity whose remark changed in a public final field, stored as the same
 * reference it was given.
 */
package com.bramelix.yingsi.core.events.letter;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

/**
 * 设置用户备注通知事件
 */
public class UserRemarkChangeEvent {
    public final UserInfoEntity userInfo;

    public UserRemarkChangeEvent(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
