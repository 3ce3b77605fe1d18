/*
 * Binds the generic ListEntity to UserInfoEntity, so a page of users can be referred to as one
 * concrete type; it adds no members.
 */
package com.bramelix.yingsi.core.bo;

import com.ixriza.app.lib.http.bo.ListEntity;

public class UserInfoList extends ListEntity<UserInfoEntity> {
}
