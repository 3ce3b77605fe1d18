package com.bramelix.yingsi.core.events;

/**
 * 礼物下载失败提示
 */
public class GiftDownloadFailEvent {
}
