package com.bramelix.yingsi.core.bo.room;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * 排麦列表
 */
public class RoomApplyUpList extends ListEntity<RoomRequestRecordEntity> {
}
