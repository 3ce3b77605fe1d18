/*
 * Paged list of UserInfoEntity items; all paging behaviour comes from ListEntity.
 */
package com.bramelix.yingsi.core.bo.mine;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.ixriza.app.lib.http.bo.ListEntity;

public class FansBlackListDataEntity extends ListEntity<UserInfoEntity> {
}
