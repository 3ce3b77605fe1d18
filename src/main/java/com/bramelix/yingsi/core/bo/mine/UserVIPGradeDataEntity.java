package com.bramelix.yingsi.core.bo.mine;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * @role VIP等级的结果数据
 */
public class UserVIPGradeDataEntity extends ListEntity<UserVIPGradeEntity> {
}
