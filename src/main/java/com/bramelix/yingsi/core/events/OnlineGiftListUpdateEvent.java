package com.bramelix.yingsi.core.events;

/**
 * 线上礼物列表更新
 */
public class OnlineGiftListUpdateEvent {
}
