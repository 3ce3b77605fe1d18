/*
 * Carries the clicked user's UserInfoEntity in a public final field, stored as the same reference
 * it was given.
 */
package com.bramelix.yingsi.core.events.letter;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

/**
 * 选择用户卡片点击事件
 */
public class SelectUserCardItemClickEvent {
    public final UserInfoEntity userInfo;

    public SelectUserCardItemClickEvent(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
