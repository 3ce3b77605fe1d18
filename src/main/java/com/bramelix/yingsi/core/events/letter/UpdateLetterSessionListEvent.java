package com.bramelix.yingsi.core.events.letter;

/**
 * 更新私信列表界面
 */
public class UpdateLetterSessionListEvent {
}
