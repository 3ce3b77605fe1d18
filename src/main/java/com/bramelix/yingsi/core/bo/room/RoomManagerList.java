/*
 * List response whose items are UserInfoEntity; the class adds no members of its own.
 */
package com.bramelix.yingsi.core.bo.room;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.ixriza.app.lib.http.bo.ListEntity;

public class RoomManagerList extends ListEntity<UserInfoEntity> {

}
