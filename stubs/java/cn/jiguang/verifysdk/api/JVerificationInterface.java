// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.api.JVerificationInterface): one-tap
// login by the SIM's phone number. Init succeeds, but no mobile operator is reachable here, so the
// environment check is false and preLogin and loginAuth fail; the app falls back to SMS login.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    public static final int CODE_INIT_SUCCESS = 8000;
    public static final int CODE_NO_OPERATOR = 2016;
    private static final String NO_OPERATOR = "no mobile operator available for number verification";

    private static volatile boolean initSuccess;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        initSuccess = true;
        if (callback != null) {
            callback.onResult(CODE_INIT_SUCCESS, "init success");
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) {
            listener.onResult(CODE_NO_OPERATOR, NO_OPERATOR, null);
        }
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portraitConfig, JVerifyUIConfig landscapeConfig) {
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        if (listener != null) {
            listener.onResult(CODE_NO_OPERATOR, NO_OPERATOR, null, null);
        }
    }
}
