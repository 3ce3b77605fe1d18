package unnamed;

import android.app.Activity;

import com.bramelix.yingsi.core.bo.PlatformEntity;

/**
 * Authorizes the user's WeChat account (to be paid out to): the callback gets the platform entity
 * with openId and the WeChat profile, or the failure.
 */
public class WechatAuth {

    public static void authorize(Activity activity, ApiCallback<PlatformEntity> callback) {
        new ThirdPartyLogin(activity, callback).loginWeixin();
    }
}
