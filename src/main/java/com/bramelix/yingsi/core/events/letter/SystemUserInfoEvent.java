package com.bramelix.yingsi.core.events.letter;

/**
 * 获取系统用户信息事件
 */
public class SystemUserInfoEvent {
}
