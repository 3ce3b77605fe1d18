package com.bramelix.yingsi.core.events;

/**
 * 系统配置更新
 */
public class SystemConfigUpdateEvent {
}
