package com.bramelix.yingsi.core.events;

/**
 * 按两次返回键退出开关
 */
public class DoubleClickExitEvent {
}
