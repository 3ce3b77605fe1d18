package com.bramelix.yingsi.core.events;

/**
 * 个人配置信息更新
 */
public class SelfConfigUpdateEvent {
}
