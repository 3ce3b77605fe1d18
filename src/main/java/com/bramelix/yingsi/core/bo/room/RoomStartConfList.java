/*
 * Typed ListEntity of RoomStartConfEntity items with no members of its own.
 */
package com.bramelix.yingsi.core.bo.room;

import com.ixriza.app.lib.http.bo.ListEntity;

public class RoomStartConfList extends ListEntity<RoomStartConfEntity> {

}
