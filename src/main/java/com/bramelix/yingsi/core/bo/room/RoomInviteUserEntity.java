package com.bramelix.yingsi.core.bo.room;

/**
 * 被邀请用户
 */
public class RoomInviteUserEntity {
}
