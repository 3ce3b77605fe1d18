package com.bramelix.yingsi.core.events;

/**
 * 更新情侣数据
 */
public class CoupleDataUpdateEvent {
}
