/*
 * Runs a two-step asynchronous third-party login. It first authorizes with the platform named by
 * name. On completion it parses optional pf and unionid values and builds a PlatformEntity from
 * the token and openId. It then fetches the user profile with the same credentials, attaches it to
 * the entity and reports success. An error from authorization or from the profile fetch reaches
 * callback.onFailure wrapped in an Exception.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.PlatformEntity;
import com.bramelix.yingsi.core.bo.ThirdPartUserInfo;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyLogin {
    public final Activity activity;
    public final ApiCallback<PlatformEntity> callback;

    public ThirdPartyLogin(Activity activity, ApiCallback<PlatformEntity> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * name selects the platform for both authorization and the profile fetch. type is only stored
     * on the entity.
     */
    public final void loginWithPlatform(final int type, final String name) {
        ThirdPartyAuth.authorize(activity, name, new ThirdPartyAuth.AuthListener() {
            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                Logger3.log(Thread.currentThread().getName() + " error: " + errorMsg);
                callback.onFailure(new Exception(errorMsg));
            }

            @Override
            public void onComplete(String accessToken, String openId, long expires, @Nullable String data) {
                super.onComplete(accessToken, openId, expires, data);
                Logger3.log("openid: %s", openId);
                Logger3.log(Thread.currentThread().getName() + " data: " + data);

                String pf = "";
                String unionid = "";
                // Read the optional pf and unionid values from the raw response
                try {
                    // Null data is parsed as an empty object, so pf and unionid stay empty.
                    JSONObject jsonObject = new JSONObject(data != null ? data : "{}");
                    pf = jsonObject.has("pf") ? jsonObject.getString("pf") : "";
                    unionid = jsonObject.has("unionid") ? jsonObject.getString("unionid") : "";
                } catch (JSONException e) {
                    // If data is malformed, the constructor throws before either field is read.
                    // Both stay empty and the login still continues.
                    e.printStackTrace();
                }

                // Declared final so the nested profile listener can fill it in later.
                final PlatformEntity entity = new PlatformEntity(accessToken, openId);
                entity.setType(type);
                entity.setPf(pf);
                entity.setUnionid(unionid);

                ThirdPartyUserApi.fetchUserInfo(activity, name, accessToken, openId, new ThirdPartyUserApi.UserInfoListener() {
                    @Override
                    public void onSuccess(@NonNull PlatformUserInfo userInfo) {
                        ThirdPartUserInfo thirdPartUserInfo = new ThirdPartUserInfo();
                        thirdPartUserInfo.setHeadImgUrl(userInfo.headImgUrl);
                        thirdPartUserInfo.setNickName(userInfo.nickName);
                        thirdPartUserInfo.setSex(userInfo.sex);
                        thirdPartUserInfo.setUserId(userInfo.userId);

                        // The JSON form is built only for the log line.
                        String json = new Gson().toJson(thirdPartUserInfo);
                        Logger3.log(Thread.currentThread().getName() + " user info: " + json);
                        entity.setInfo(thirdPartUserInfo);
                        // Result code 0 with an empty message. The info is set before this call,
                        // so the receiver sees the filled entity.
                        callback.onSuccess(0, "", entity);
                    }

                    // On this path the callback receives the error.
                    @Override
                    public void onError(String errorMsg) {
                        // Failures while fetching the profile are reported as an Exception
                        callback.onFailure(new Exception(errorMsg));
                    }
                });
            }
        });
    }

    /**
     * Type codes stored on the entity are 1 for "WEIXIN", 2 for "QQ" and 3 for "WEIBO".
     */
    public void loginQq() {
        loginWithPlatform(2, "QQ");
    }

    public void loginWeixin() {
        loginWithPlatform(1, "WEIXIN");
    }

    public void loginWeibo() {
        loginWithPlatform(3, "WEIBO");
    }

}
