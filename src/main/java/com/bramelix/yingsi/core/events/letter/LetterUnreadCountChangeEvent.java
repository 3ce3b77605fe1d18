/*
 * Immutable event holding the unread count as one int.
 */
package com.bramelix.yingsi.core.events.letter;

/**
 * 私信未读数量改变
 */
public class LetterUnreadCountChangeEvent {
    public final int count;

    public LetterUnreadCountChangeEvent(int count) {
        this.count = count;
    }
}
