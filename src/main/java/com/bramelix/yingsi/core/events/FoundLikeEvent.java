package com.bramelix.yingsi.core.events;

/**
 * 从首页点击了点赞，点赞成功后
 */
public class FoundLikeEvent {
}
