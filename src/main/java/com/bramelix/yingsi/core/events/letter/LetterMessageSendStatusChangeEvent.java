/*
 * Pairs a message with its new int send status. Both fields are public and mutable, and the status
 * value is not checked here.
 */
package com.bramelix.yingsi.core.events.letter;

import com.bramelix.yingsi.core.bo.letter.LetterMessage;

/**
 * 消息状态改变事件
 */
public class LetterMessageSendStatusChangeEvent {
    public LetterMessage letterMessage;
    public int newStatus;

    public LetterMessageSendStatusChangeEvent(LetterMessage letterMessage, int newStatus) {
        this.letterMessage = letterMessage;
        this.newStatus = newStatus;
    }
}
