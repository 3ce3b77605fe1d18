package com.bramelix.yingsi.core.sp;

import android.content.Context;

import com.bramelix.yingsi.App;

import unnamed.BaseSp;

/**
 * Private-letter state of the logged-in account (keys end in its uid): the chat token (0 = none
 * yet) that message ids are offset by, the last local message id given out (0 = none yet), and the
 * position up to which received letters have been fetched ("" = from the start).
 */
public class LetterSp extends BaseSp {
    private static final String KEY_CHAT_TOKEN = "chat_token";
    private static final String KEY_CHAT_RECV_POSITION = "chat_recv_position";
    private static final String KEY_LAST_MESSAGE_ID = "last_message_id";

    private static LetterSp sInstance;

    private LetterSp(Context context) {
        super(context);
    }

    public static LetterSp getInstance() {
        if (sInstance == null) {
            synchronized (LetterSp.class) {
                if (sInstance == null) {
                    sInstance = new LetterSp(App.getContext());
                }
            }
        }
        return sInstance;
    }

    private static String key(String name) {
        return name + "_" + UserInfoSp.getInstance().getUid();
    }

    public long getChatToken() {
        return getLong(key(KEY_CHAT_TOKEN), 0L);
    }

    public void setChatToken(long chatToken) {
        put(key(KEY_CHAT_TOKEN), chatToken);
    }

    public long getLastMessageId() {
        return getLong(key(KEY_LAST_MESSAGE_ID), 0L);
    }

    public void setLastMessageId(long messageId) {
        put(key(KEY_LAST_MESSAGE_ID), messageId);
    }

    public String getChatRecvPosition() {
        return getString(key(KEY_CHAT_RECV_POSITION), "");
    }

    public void setChatRecvPosition(String position) {
        put(key(KEY_CHAT_RECV_POSITION), position);
    }
}
