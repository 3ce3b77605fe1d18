// Stand-in for the ShareLogin library's sign-in entry (named ThirdPartyAuth in this tree): it asks
// a platform app (WeChat, QQ, Weibo) to authorize the user and hands back the platform's token.
// No platform app or service can be reached here, so every authorization fails with a message.
package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;

public class ThirdPartyAuth {

    /** Receives the outcome of one authorization. */
    public static class AuthListener {
        public void onComplete(String accessToken, String openId, long expires, @Nullable String data) {
        }

        public void onError(String errorMsg) {
        }
    }

    /**
     * platform is "WEIXIN", "QQ" or "WEIBO".
     */
    public static void authorize(Activity activity, String platform, AuthListener listener) {
        listener.onError("无法完成第三方授权，请用手机号登录");
    }
}
