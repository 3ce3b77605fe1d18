package com.bramelix.yingsi.core.events.publish;

/**
 * 图片添加的时候点击事件的通知
 */
public class ImageAddClickEvent {
}
