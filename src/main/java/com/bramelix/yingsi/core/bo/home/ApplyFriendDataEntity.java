package com.bramelix.yingsi.core.bo.home;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * 申请添加好友 数据列表实体类
 */
public class ApplyFriendDataEntity extends ListEntity<ApplyFriendEntity> {
}
