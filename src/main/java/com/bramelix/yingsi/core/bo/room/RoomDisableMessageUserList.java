package com.bramelix.yingsi.core.bo.room;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * 被禁言的用户id集合
 */
public class RoomDisableMessageUserList extends ListEntity<Integer> {
}
