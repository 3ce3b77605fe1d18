package com.bramelix.yingsi.core.bo.home;

/**
 * 用户最近开播的房间 reply.
 */
public class UserLastStartRoomInfoDataEntity {
}
