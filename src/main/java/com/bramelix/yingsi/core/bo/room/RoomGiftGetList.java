package com.bramelix.yingsi.core.bo.room;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * 礼物收获列表
 */
public class RoomGiftGetList extends ListEntity<RoomGiftGetEntity> {
}
