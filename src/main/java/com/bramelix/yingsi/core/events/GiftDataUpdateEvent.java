package com.bramelix.yingsi.core.events;

/**
 * 礼物更新
 */
public class GiftDataUpdateEvent {
}
