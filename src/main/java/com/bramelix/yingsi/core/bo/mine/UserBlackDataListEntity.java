package com.bramelix.yingsi.core.bo.mine;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * @role 用户的黑名单列表
 */
public class UserBlackDataListEntity extends ListEntity<UserBlackInfoEntity> {
}
