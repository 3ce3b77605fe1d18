package com.bramelix.yingsi.core.events.publish;

/**
 * 发表界面：创建标签
 */
public class PostCreateTagClickEvent {
}
