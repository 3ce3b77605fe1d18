package com.bramelix.yingsi.core.bo.mine;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * @role 用户的通知列表
 */
public class UserNoticeDataEntity extends ListEntity<UserNoticeEntity> {
}
