/*
 * Stand-in for the captcha provider's human check: a page from the provider that, once solved,
 * hands back a ticket and a random string for the app's backend to verify. The provider can't be
 * reached here, so every check fails and no ticket is given.
 */
package com.ixriza.xgq.stub.captcha;

import android.content.Context;

public final class CaptchaService {

    public interface Listener {
        void onVerified(String ticket, String rand);

        void onFailed(String message);
    }

    public static void verify(Context context, Listener listener) {
        listener.onFailed("captcha provider unreachable");
    }
}
