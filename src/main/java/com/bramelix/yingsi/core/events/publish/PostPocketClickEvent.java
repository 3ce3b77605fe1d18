package com.bramelix.yingsi.core.events.publish;

/**
 * 发表界面：背包
 */
public class PostPocketClickEvent {
}
