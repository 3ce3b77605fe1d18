package com.bramelix.yingsi.core.bo.room;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * 房间群组列表
 */
public class RoomGroupList extends ListEntity<RoomGroupEntity> {
}
