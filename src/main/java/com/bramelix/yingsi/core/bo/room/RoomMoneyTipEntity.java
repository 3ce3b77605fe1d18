package com.bramelix.yingsi.core.bo.room;

/**
 * 房间收益提示, part of RoomStatAll.
 */
public class RoomMoneyTipEntity {
}
