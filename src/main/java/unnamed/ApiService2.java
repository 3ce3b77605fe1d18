package unnamed;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Account calls made through AccountApi: SMS codes, sign-in, registration, password and sign-out.
 * A sign-in answer carries the new token in HttpResult.token.
 */
public interface ApiService2 {

    @POST("user/login/verify")
    Observable<HttpResult<UserInfoEntity>> loginByVerifyCode(@Body HttpParam param);

    @POST("comm/sms/captcha")
    Observable<HttpResult<Object>> sendCaptchaCode(@Body HttpParam param);

    @POST("comm/sms/captcha")
    Observable<HttpResult<Object>> sendVerifyCodeWithCaptcha(@Body HttpParam param);

    @POST("user/login/password")
    Observable<HttpResult<UserInfoEntity>> loginByPassword(@Body HttpParam param);

    @POST("user/register")
    Observable<HttpResult<UserInfoEntity>> register(@Body HttpParam param);

    @POST("user/login/third")
    Observable<HttpResult<UserInfoEntity>> loginByThirdParty(@Body HttpParam param);

    @POST("comm/sms/login")
    Observable<HttpResult<Object>> sendSmsCode(@Body HttpParam param);

    //一键登录, loginToken from the operator
    @POST("user/login/onekey")
    Observable<HttpResult<UserInfoEntity>> loginByToken(@Body HttpParam param);

    @POST("self/mobile/bind")
    Observable<HttpResult<UserInfoEntity>> bindPhone(@Body HttpParam param);

    @POST("comm/sms/voice")
    Observable<HttpResult<Object>> sendVoiceCode(@Body HttpParam param);

    @POST("user/password/reset")
    Observable<HttpResult<UserInfoEntity>> resetPassword(@Body HttpParam param);

    @POST("user/password/set")
    Observable<HttpResult<UserInfoEntity>> setPasswordAndLogin(@Body HttpParam param);

    @POST("comm/sms/check")
    Observable<HttpResult<UserInfoEntity>> checkVerifyCode(@Body HttpParam param);

    @POST("comm/sms/reg")
    Observable<HttpResult<Object>> sendRegisterCode(@Body HttpParam param);

    @POST("comm/sms/send")
    Observable<HttpResult<Object>> sendSms(@Body HttpParam param);

    @POST("user/logout")
    Observable<HttpResult<Object>> logout();
}
