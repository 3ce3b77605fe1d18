package com.bramelix.yingsi.core.events.publish;

/**
 * 发表界面任务点击
 */
public class PostTaskClickEvent {
}
