/*
 * Account calls to the server and the local login state that goes with them. Each request method
 * builds an HttpParam from its arguments and sends it through the service from getApi().
 * Login-type requests run onLoginResult on each result through doOnNext, then apply
 * RxSchedulers.applySchedulers and pass the outcome to the caller's ApiCallback. After a login
 * succeeds, the UI calls handleLoginSuccess or navigateAfterLogin to store the user, leave the
 * login screen and start the per-user syncs. Logging out is split in two: logoutRequest only tells
 * the server, and logout() clears local stores and posts LogoutEvent.
 */
package unnamed;

import com.ixriza.xgq.http.ApiManager;
import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.functions.Action1;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.bo.PlatformEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.account.Captcha;
import com.bramelix.yingsi.core.events.LoginSuccessEvent;
import com.bramelix.yingsi.core.events.LogoutEvent;
import com.bramelix.yingsi.core.events.SelfConfigUpdateEvent;
import com.bramelix.yingsi.core.sp.FaceInfoSp;
import com.bramelix.yingsi.core.sp.FilterUserLoveRequirementSp;
import com.bramelix.yingsi.core.sp.InstallSp;
import com.bramelix.yingsi.core.sp.LoginSp;
import com.bramelix.yingsi.core.sp.NewGuideSp;
import com.bramelix.yingsi.core.sp.SelfConfigSp;
import com.bramelix.yingsi.core.sp.SignInSp;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.core.sp.UserSettingsSp;
import com.bramelix.yingsi.manager.RtmLoginManager;
import com.bramelix.yingsi.ui.activitys.account.LoginActivity;
import com.bramelix.yingsi.ui.activitys.home.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.HttpRequestException;
import com.ixriza.app.lib.http.bo.HttpResult;
import com.ixriza.xgq.manager.UserDataManager;
import com.ixriza.xgq.sp.StoreSp;

public class AccountApi {
    /**
     * Wraps onLoginResult as an Action1 so login streams can hook it in with doOnNext; it runs on
     * each emitted result before the subscriber sees it.
     */
    public static Action1<HttpResult<UserInfoEntity>> userInfoMapper() {
        return result -> onLoginResult(result);
    }

    /**
     * Counts as logged in only when the login flag is set and the stored token is non-empty, so a
     * flag left set without a token still reads as logged out.
     */
    public static boolean checkLogin(Context context) {
        LoginSp loginSp = LoginSp.getInstance();
        // The log line writes "***" instead of the token, so only whether a token exists reaches
        // the log.
        Logger3.log("token=" + (TextUtils.isEmpty(loginSp.getToken()) ? "" : "***") + ", islogin=" + loginSp.isLogin());
        return loginSp.isLogin() && !TextUtils.isEmpty(loginSp.getToken());
    }

    public static Subscription loginByVerifyCode(String mobile, String verifyCode, ApiCallback<UserInfoEntity> apiCallback) {
        // Sends the mobile and code under the keys "mobile" and "verify". onLoginResult runs
        // before CallbackObserver hands the result to the callback.
        return getApi().loginByVerifyCode(new HttpParam.Builder().putString("mobile", mobile).putString("verify", verifyCode).build())
                .doOnNext(userInfoMapper())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(apiCallback));
    }

    /**
     * Shows the success toast and then hands off to navigateAfterLogin, which stores the user and
     * runs the post-login work.
     */
    public static void handleLoginSuccess(AppCompatActivity appCompatActivity, UserInfoEntity userInfoEntity, boolean isRegister) {
        if (userInfoEntity != null) {
            userInfoEntity.isFinish();
        }
        ToastUtils.showToastSafely(appCompatActivity, "登录成功");
        navigateAfterLogin(appCompatActivity, userInfoEntity);
    }

    /**
     * Clears the user-info store before saving. The login flag is set last, and together with a
     * stored token it makes checkLogin return true.
     */
    public static void saveUserInfo(UserInfoEntity userInfoEntity) {
        UserInfoSp.getInstance().clear();
        UserInfoSp.getInstance().saveUserInfo(userInfoEntity);
        LoginSp.getInstance().setLogin(true);
    }

    /**
     * The user is saved first, so anything reacting to the finish, the launch or LoginSuccessEvent
     * reads the new user and the logged-in flag. If this is LoginActivity it closes and control
     * returns to the screen beneath it; any other activity opens MainActivity instead. The sync
     * and refresh calls that follow start the per-user data for this login.
     */
    public static void navigateAfterLogin(Activity activity, UserInfoEntity userInfoEntity) {
        saveUserInfo(userInfoEntity);
        if (activity instanceof LoginActivity) {
            activity.finish();
        } else {
            MainActivity.launch(activity);
        }
        EventBus.getDefault().post(new LoginSuccessEvent());
        UserApi.initSdkAsync();
        AppLinkHelper.syncLoginState();
        AppLinkHelper.syncLoginConfig();
        AppLinkHelper.syncLoginData();
        GroupLetterApi.syncGroupConfig();
        WalletApi.refreshAssets();
        LetterIdParser.init();
        CommDataCache.refresh();
        MobclickAgent.onProfileSignIn(String.valueOf(userInfoEntity.getuId()));
    }

    public static void onLoginSuccess(AppCompatActivity appCompatActivity, UserInfoEntity userInfoEntity) {
        handleLoginSuccess(appCompatActivity, userInfoEntity, false);
    }

    /**
     * Acts only when errcode is 0. The guide flag keeps at most one pending user id. Example: the
     * stored guide id is 42. A user 42 who is not on a first login keeps 42, user 7 resets it to
     * 0, and a first login by user 7 sets it to 7.
     */
    public static void onLoginResult(HttpResult httpResult) {
        if (httpResult.getErrcode() == 0) {
            UserInfoEntity userInfoEntity = (UserInfoEntity) httpResult.getData();
            boolean needNewGuide = userInfoEntity.getIsFirstLogin() == 1;
            NewGuideSp newGuideSp = NewGuideSp.getInstance();
            long uId = userInfoEntity.getUId();
            if (needNewGuide) {
                newGuideSp.setNeedGuideUId(uId);
            } else if (newGuideSp.getNeedGuideUId() != uId) {
                newGuideSp.setNeedGuideUId(0L);
            }
            MobclickAgent.onProfileSignIn("" + uId);
            JPushHelper.INSTANCE.onUserLogin(userInfoEntity);
        }
    }

    /**
     * Runs for every emitted logout result, whatever its error code, and only unbinds push for the
     * user.
     */
    public static void onLogoutResult(HttpResult httpResult) {
        JPushHelper.INSTANCE.onUserLogout();
    }

    /**
     * Returns its argument unchanged; loginByPassword maps its stream through it.
     */
    public static <T> HttpResult<T> identity(HttpResult<T> httpResult) {
        return httpResult;
    }

    /**
     * Looks up the service from ApiManager on each call instead of holding it in a field.
     */
    public static ApiService2 getApi() {
        return ApiManager.getAccountApi();
    }

    /**
     * Clears the stores and in-memory caches tied to the current login, including the RTM session
     * and unread counts. SelfConfigUpdateEvent is posted after all of them are cleared, so its
     * subscribers reload from empty state.
     */
    public static void clearLoginData() {
        LoginSp.getInstance().clear();
        InstallSp.getInstance().clearUser();
        SignInSp.getInstance().clear();
        UserInfoSp.getInstance().clear();
        SelfConfigSp.getInstance().clear();
        UserInfoCache.clearCache();
        RtmLoginManager.getManager().logout();
        UnreadStatManager.getInstance().reset();
        StoreSp.Companion.reset();
        UserDataManager.INSTANCE.clearUserInfo();
        EventBus.getDefault().post(new SelfConfigUpdateEvent());
    }

    /**
     * Works only on the device and sends nothing to the server. It runs clearLoginData, then also
     * wipes the user settings, filter and face stores. LogoutEvent is posted only after everything
     * is cleared.
     */
    public static void logout() {
        clearLoginData();
        UserSettingsSp.clearData();
        UserSettingsSp2.Companion.clearInstance();
        FilterUserLoveRequirementSp.getInstance().clear();
        FaceInfoSp.getInstance().clear();
        EventBus.getDefault().post(new LogoutEvent());
        MobclickAgent.onProfileSignOff();
    }

    /**
     * Sends only "mobile". The anonymous subscriber forwards success and failure to the callback
     * unchanged.
     */
    public static Subscription sendCaptchaCode(String mobile, ApiCallback<Object> callback) {
        return getApi().sendCaptchaCode(new HttpParam.Builder().putString("mobile", mobile).build()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(int status, String statusString, Object data) {
                callback.onSuccess(status, statusString, data);
            }

            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                callback.onFailure(httpRequestException);
            }
        });
    }

    /**
     * The captcha object is added only when it is non-null, so a null captcha sends the mobile
     * alone.
     */
    public static Subscription sendVerifyCodeWithCaptcha(String mobile, Captcha captcha, ApiCallback<Object> callback) {
        HttpParam.Builder builder = new HttpParam.Builder();
        builder.putString("mobile", mobile);
        if (captcha != null) {
            builder.putObject("captcha", captcha);
        }
        return getApi().sendVerifyCodeWithCaptcha(builder.build()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(int status, String statusString, Object data) {
                callback.onSuccess(status, statusString, data);
            }

            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                callback.onFailure(httpRequestException);
            }
        });
    }

    /**
     * The password is sent as its MD5 hash under "password", never as plain text. The captcha is
     * optional as in sendVerifyCodeWithCaptcha. onLoginResult runs on each result before the
     * callback.
     */
    public static Subscription loginByPassword(String mobile, String password, Captcha captcha, ApiCallback<UserInfoEntity> apiCallback) {
        HttpParam.Builder builder = new HttpParam.Builder();
        builder.putString("mobile", mobile);
        builder.putString("password", Md5Utils.md5(password));
        if (captcha != null) {
            builder.putObject("captcha", captcha);
        }
        return getApi().loginByPassword(builder.build()).map(result -> identity(result)).doOnNext(userInfoMapper()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<UserInfoEntity>() {
            @Override
            public void onSuccess(int status, String statusString, UserInfoEntity userInfoEntity) {
                apiCallback.onSuccess(status, statusString, userInfoEntity);
            }

            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                apiCallback.onFailure(httpRequestException);
            }
        });
    }

    /**
     * TextUtils.isEmpty is true for null and "", so an empty password or invite code leaves its
     * key out. This stream has no onLoginResult hook, so the guide flag and push login are not
     * updated here.
     */
    public static Subscription register(String mobile, String verifyCode, String password, String inviteCode, ApiCallback<UserInfoEntity> callback) {
        HttpParam.Builder builder = new HttpParam.Builder();
        builder.putString("mobile", mobile).putString("verify", verifyCode);
        if (!TextUtils.isEmpty(password)) {
            builder.putString("password", Md5Utils.md5(password));
        }
        if (!TextUtils.isEmpty(inviteCode)) {
            builder.putString("inviteCode", inviteCode);
        }
        return getApi().register(builder.build()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<UserInfoEntity>() {
            @Override
            public void onSuccess(int status, String statusString, UserInfoEntity userInfoEntity) {
                callback.onSuccess(status, statusString, userInfoEntity);
            }

            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                callback.onFailure(httpRequestException);
            }
        });
    }

    /**
     * Passes null password and invite code to register, so the request holds only "mobile" and
     * "verify".
     */
    public static Subscription quickLogin(String mobile, String verifyCode, ApiCallback<UserInfoEntity> callback) {
        return register(mobile, verifyCode , null, null, callback);
    }

    /**
     * Copies the type, openid, token, info, pf and unionid from the platform entity. The captcha
     * is added only when non-null, and onLoginResult runs on each result.
     */
    public static Subscription loginByThirdParty(PlatformEntity platformEntity, Captcha captcha, ApiCallback<UserInfoEntity> callback) {
        HttpParam.Builder builder = new HttpParam.Builder();
        builder.putInt("type",platformEntity.getType()).putString("openid",platformEntity.getOpenId())
                .putString("token",platformEntity.getToken()).putObject("info",platformEntity.getInfo())
                .putString("pf",platformEntity.getPf()).putString("unionid",platformEntity.getUnionid());

        if (captcha != null) {
            builder.putObject("captcha", captcha);
        }
        return getApi().loginByThirdParty(builder.build()).doOnNext(userInfoMapper()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<UserInfoEntity>() {
            @Override
            public void onSuccess(int status, String statusString, UserInfoEntity userInfoEntity) {
                callback.onSuccess(status, statusString, userInfoEntity);
            }

            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                callback.onFailure(httpRequestException);
            }
        });
    }

    /**
     * Sends only "mobile" and reports through CallbackObserver instead of an anonymous subscriber.
     */
    public static Subscription sendSmsCode(String mobile, ApiCallback<Object> callback) {
        return getApi().sendSmsCode(new HttpParam.Builder().putString("mobile", mobile).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Sends the stored login token under "loginToken", with the same onLoginResult hook as the
     * other login calls.
     */
    public static Subscription loginByToken(String loginToken, ApiCallback<UserInfoEntity> callback) {
        return getApi().loginByToken(new HttpParam.Builder().putString("loginToken", loginToken).build()).doOnNext(userInfoMapper()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Sends mobile and verify code, without the onLoginResult hook.
     */
    public static Subscription bindPhone(String mobile, String verifyCode, ApiCallback<UserInfoEntity> callback) {
        return getApi().bindPhone(new HttpParam.Builder().putString("mobile", mobile).putString("verify", verifyCode).build()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<UserInfoEntity>() {
            @Override
            public void onSuccess(int status, String statusString, UserInfoEntity userInfoEntity) {
                callback.onSuccess(status, statusString, userInfoEntity);
            }

            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                callback.onFailure(httpRequestException);
            }
        });
    }

    public static Subscription sendVoiceCode(String mobile, ApiCallback<Object> callback) {
        return getApi().sendVoiceCode(new HttpParam.Builder().putString("mobile", mobile).build()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(int status, String statusString, Object data) {
                callback.onSuccess(status, statusString, data);
            }

            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                callback.onFailure(httpRequestException);
            }
        });
    }

    /**
     * Hashes the new password with MD5 as the login calls do. With no onLoginResult hook, the
     * guide flag and push state stay as they are.
     */
    public static Subscription resetPassword(String mobile, String password, String verifyCode, ApiCallback<UserInfoEntity> apiCallback) {
        return getApi().resetPassword(new HttpParam.Builder().putString("mobile", mobile).putString("password", Md5Utils.md5(password)).putString("verify", verifyCode).build()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<UserInfoEntity>() {
            @Override
            public void onSuccess(int status, String statusString, UserInfoEntity data) {
                apiCallback.onSuccess(status, statusString, data);
            }

            @Override
            public void onFailure(HttpRequestException error) {
                apiCallback.onFailure(error);
            }
        });
    }

    /**
     * Uses the same fields and hashing as resetPassword, but with the onLoginResult hook.
     */
    public static Subscription setPasswordAndLogin(String mobile, String password, String verifyCode, ApiCallback<UserInfoEntity> callback) {
        return getApi().setPasswordAndLogin(new HttpParam.Builder().putString("mobile", mobile).putString("password", Md5Utils.md5(password)).putString("verify", verifyCode).build()).doOnNext(userInfoMapper()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<UserInfoEntity>() {
            @Override
            public void onSuccess(int status, String statusString, UserInfoEntity userInfoEntity) {
                callback.onSuccess(status, statusString, userInfoEntity);
            }

            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                callback.onFailure(httpRequestException);
            }
        });
    }

    /**
     * Sends mobile and code, without the onLoginResult hook.
     */
    public static Subscription checkVerifyCode(String mobile, String verifyCode, ApiCallback<UserInfoEntity> callback) {
        return getApi().checkVerifyCode(new HttpParam.Builder().putString("mobile", mobile).putString("verify", verifyCode).build()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<UserInfoEntity>() {
            @Override
            public void onSuccess(int status, String statusString, UserInfoEntity userInfoEntity) {
                callback.onSuccess(status, statusString, userInfoEntity);
            }

            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                callback.onFailure(httpRequestException);
            }
        });
    }

    public static Subscription sendRegisterCode(String mobile, ApiCallback<Object> callback) {
        return getApi().sendRegisterCode(new HttpParam.Builder().putString("mobile", mobile).build()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(int status, String statusString, Object data) {
                callback.onSuccess(status, statusString, data);
            }

            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                callback.onFailure(httpRequestException);
            }
        });
    }

    /**
     * Unlike register, this always puts "inviteCode" and never a password.
     */
    public static Subscription registerByVerifyCode(String mobile, String verifyCode, String inviteCode, ApiCallback<UserInfoEntity> callback) {
        return getApi().register(new HttpParam.Builder().putString("mobile", mobile).putString("verify", verifyCode).putString("inviteCode", inviteCode).build()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<UserInfoEntity>() {
            @Override
            public void onSuccess(int status, String statusString, UserInfoEntity userInfoEntity) {
                callback.onSuccess(status, statusString, userInfoEntity);
            }

            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                callback.onFailure(httpRequestException);
            }
        });
    }

    public static Subscription sendSms(String mobile, ApiCallback<Object> callback) {
        return getApi().sendSms(new HttpParam.Builder().putString("mobile", mobile).build()).compose(RxSchedulers.applySchedulers()).subscribe(new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(int status, String statusString, Object data) {
                callback.onSuccess(status, statusString, data);
            }

            @Override
            public void onFailure(HttpRequestException httpRequestException) {
                callback.onFailure(httpRequestException);
            }
        });
    }

    /**
     * Only onLogoutResult runs here; local stores are cleared only when the caller also invokes
     * logout().
     */
    public static Subscription logoutRequest(ApiCallback<Object> callback) {
        return getApi().logout().doOnNext(result -> onLogoutResult(result)).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Same test as checkLogin, using the application context.
     */
    public static boolean isLogin() {
        return checkLogin(App.getContext());
    }
}
