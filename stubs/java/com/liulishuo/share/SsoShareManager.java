// Stand-in for ShareLoginLib (com.liulishuo.share): sends shared content to a social platform, named
// by its share type (WEIXIN_FRIEND, WEIXIN_FRIEND_ZONE, QQ_FRIEND, QQ_ZONE, WEIBO_TIME_LINE). A
// WeChat share waits for WeChat's answer, which reaches SL_WeiXinHandlerActivity through the WeChat
// SDK (a test or a script answers as WeChat would); the other platforms can't be reached here, so
// their shares end in the listener's onError.
package com.liulishuo.share;

import android.app.Activity;

import com.liulishuo.share.content.ShareContent;

public class SsoShareManager {

    /**
     * Told the outcome of a WeChat share when WeChat answers; a share sent straight through the
     * WeChat API, which takes no listener, parks its own.
     */
    public static ShareStateListener pendingListener;

    public static void share(Activity activity, String shareType, ShareContent content, ShareStateListener listener) {
        if (shareType.startsWith("WEIXIN")) {
            pendingListener = listener;
        } else if (listener != null) {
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
