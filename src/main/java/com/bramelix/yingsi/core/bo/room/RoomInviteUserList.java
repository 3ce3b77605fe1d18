package com.bramelix.yingsi.core.bo.room;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * 房间邀请连麦用户列表
 */
public class RoomInviteUserList extends ListEntity<RoomInviteUserItemEntity>{
}
