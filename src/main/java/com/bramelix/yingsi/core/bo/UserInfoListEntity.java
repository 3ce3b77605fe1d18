/*
 * Binds ListEntity to UserInfoEntity in the same way as UserInfoList, but as a separate type;
 * neither class adds members.
 */
package com.bramelix.yingsi.core.bo;

import com.ixriza.app.lib.http.bo.ListEntity;

public class UserInfoListEntity extends ListEntity<UserInfoEntity> {
}
