/*
 * Carries the LetterMessage to resend in a public final field, stored as the same reference it was
 * given.
 */
package com.bramelix.yingsi.core.events.letter;

import com.bramelix.yingsi.core.bo.letter.LetterMessage;

/**
 * 私信重新发送聊天信息 事件类
 */
public class LetterResendMessageEvent {
    public final LetterMessage letterMessage;

    public LetterResendMessageEvent(LetterMessage letterMessage) {
        this.letterMessage = letterMessage;
    }
}
