package com.bramelix.yingsi.core.events.letter;

/**
 * 关闭私信界面
 */
public class CloseLetterPageEvent {
}
