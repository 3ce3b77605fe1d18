// Stand-in for ShareLoginLib (com.liulishuo.share): sends shared content to a social platform, named
// by its share type (WEIXIN_FRIEND, WEIXIN_FRIEND_ZONE, QQ_FRIEND, QQ_ZONE, WEIBO_TIME_LINE). No
// platform app can be reached here, so every share ends in the listener's onError.
package com.liulishuo.share;

import android.app.Activity;

import com.liulishuo.share.content.ShareContent;

public class SsoShareManager {

    /** Told the outcome of a share sent straight through the WeChat API, which takes no listener. */
    public static ShareStateListener pendingListener;

    public static void share(Activity activity, String shareType, ShareContent content, ShareStateListener listener) {
        if (listener != null) {
            listener.onError("no app for " + shareType);
        }
    }

    /** The outcome of one share. */
    public static class ShareStateListener {
        public void onSuccess() {
        }

        public void onCancel() {
        }

        public void onError(String msg) {
        }
    }
}
