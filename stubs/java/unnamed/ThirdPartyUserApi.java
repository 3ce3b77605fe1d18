// Stand-in for the ShareLogin library's profile lookup (named ThirdPartyUserApi in this tree): it
// reads the signed-in user's profile from the platform's service. No platform service can be
// reached here, so every lookup fails with a message.
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

public class ThirdPartyUserApi {

    public interface UserInfoListener {
        void onSuccess(@NonNull PlatformUserInfo userInfo);

        void onError(String errorMsg);
    }

    /**
     * platform is "WEIXIN", "QQ" or "WEIBO"; accessToken and openId come from ThirdPartyAuth.
     */
    public static void fetchUserInfo(Activity activity, String platform, String accessToken, String openId,
                                     UserInfoListener listener) {
        listener.onError("无法获取第三方用户信息");
    }
}
