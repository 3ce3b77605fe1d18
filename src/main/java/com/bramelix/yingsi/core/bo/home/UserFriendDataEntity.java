package com.bramelix.yingsi.core.bo.home;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * 好友 / 喜欢的人 分页列表
 */
public class UserFriendDataEntity extends ListEntity<UserFriendEntity> {
}
