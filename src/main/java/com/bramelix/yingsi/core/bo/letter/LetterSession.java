/*
 * Conversation model with public fields only; isUserInfoLoading is volatile, so a write on one
 * thread is seen by reads on another.
 */
package com.bramelix.yingsi.core.bo.letter;

public class LetterSession {

    //当前会话 与自己聊天的，别人的uid
    public int sessionUid;
    public String avatar;
    public String nickname;
    public boolean isDelete;
    public String letterContent;
    public String sessionId;
    public long lastTime;
    public int unreadCount;

    public volatile boolean isUserInfoLoading = false;
}
