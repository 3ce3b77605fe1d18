/*
 * Binds the generic ListEntity to RoomBatchInviteItemEntity elements.
 */
package com.bramelix.yingsi.core.bo.room;

import com.ixriza.app.lib.http.bo.ListEntity;

public class RoomBatchInviteList extends ListEntity<RoomBatchInviteItemEntity> {
}
