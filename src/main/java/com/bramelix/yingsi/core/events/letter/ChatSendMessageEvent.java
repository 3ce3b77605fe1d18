/*
 * Pairs a session id with a message. The message can be replaced through setLetterMessage, so
 * anyone holding this same object sees the new message.
 */
package com.bramelix.yingsi.core.events.letter;

import com.bramelix.yingsi.core.bo.letter.LetterMessage;

/**
 * 私信发送消息
 */
public class ChatSendMessageEvent {

    private LetterMessage letterMessage;
    /**
     * Final, unlike the message, so the session id never changes after construction.
     */
    private final String sessionId;

    public ChatSendMessageEvent(String sessionId, LetterMessage letterMessage) {
        this.sessionId = sessionId;
        this.letterMessage = letterMessage;
    }

    public LetterMessage getLetterMessage() {
        return letterMessage;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setLetterMessage(LetterMessage letterMessage) {
        this.letterMessage = letterMessage;
    }
}
