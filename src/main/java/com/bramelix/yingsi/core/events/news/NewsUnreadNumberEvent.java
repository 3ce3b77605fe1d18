/*
 * Immutable event that carries an unread-message count, read back through getNum.
 */
package com.bramelix.yingsi.core.events.news;

/**
 * 消息页面未读消息数量显示
 */
public class NewsUnreadNumberEvent {
    private final int num;

    public NewsUnreadNumberEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
