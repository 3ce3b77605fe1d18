package com.bramelix.yingsi.core.events.letter;

/**
 * 关闭私信--会话页面
 */
public class CloseLetterSessionPageEvent {
}
