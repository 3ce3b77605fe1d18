package com.bramelix.yingsi.core.bo.home;

/**
 * 未读统计 reply.
 */
public class UserUnreadStatDataEntity {
}
