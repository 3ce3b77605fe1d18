package com.bramelix.yingsi.core.sp;

import android.content.Context;

import com.bramelix.yingsi.App;

import unnamed.BaseSp;

/**
 * Unread counts of the message tab that come from outside the letter sessions (notices).
 */
public class MessageUnreadSp extends BaseSp {
    private static final String KEY_TOTAL_NUMBER = "total_number";

    private static MessageUnreadSp sInstance;

    private MessageUnreadSp(Context context) {
        super(context);
    }

    public static MessageUnreadSp getInstance() {
        if (sInstance == null) {
            synchronized (MessageUnreadSp.class) {
                if (sInstance == null) {
                    sInstance = new MessageUnreadSp(App.getContext());
                }
            }
        }
        return sInstance;
    }

    public int getTotalNumber() {
        return getInt(KEY_TOTAL_NUMBER, 0);
    }
}
