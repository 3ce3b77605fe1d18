package com.bramelix.yingsi.core.bo.home;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * @Describe 最近互动
 */
public class UserBlindDateDataEntity extends ListEntity<UserBlindDateEntity> {
}
