/*
 * Carries a list of new messages by reference. The field is public and not final, so the list can
 * be replaced after posting.
 */
package com.bramelix.yingsi.core.events.letter;

import com.bramelix.yingsi.core.bo.letter.LetterMessage;

import java.util.List;

/**
 * 私信新消息
 */
public class CurrentChatRecvMessageEvent {
    public List<LetterMessage> letterMessageList;

    public CurrentChatRecvMessageEvent(List<LetterMessage> letterMessageList) {
        this.letterMessageList = letterMessageList;
    }
}
