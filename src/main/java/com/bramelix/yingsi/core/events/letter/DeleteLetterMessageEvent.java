/*
 * Carries the LetterMessage to delete in a public final field, stored as the same reference it was
 * given.
 */
package com.bramelix.yingsi.core.events.letter;

import com.bramelix.yingsi.core.bo.letter.LetterMessage;

/**
 * 删除聊天信息
 */
public class DeleteLetterMessageEvent {
    public final LetterMessage letterMessage;

    public DeleteLetterMessageEvent(LetterMessage letterMessage) {
        this.letterMessage = letterMessage;
    }
}
