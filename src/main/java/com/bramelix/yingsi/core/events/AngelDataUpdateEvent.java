package com.bramelix.yingsi.core.events;

/**
 * 更新天使详情信息
 */
public class AngelDataUpdateEvent {
}
