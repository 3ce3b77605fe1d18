package com.bramelix.yingsi.core.events;

/**
 * 退出
 */
public class LogoutEvent {
}
