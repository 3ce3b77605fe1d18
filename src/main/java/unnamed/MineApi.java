/*
 * Static helpers for the sign-in API service returned by ApiManager.getSigninApi. Each callback
 * method builds an HttpParam, applies RxSchedulers.applySchedulers, subscribes, and forwards the
 * result or HttpRequestException to the given ApiCallback. It returns the Subscription so the
 * caller can unsubscribe. getUserData instead returns an unsubscribed Observable. The sign-in data
 * request also runs its result through parseSignInData, which derives the list of signed days and
 * caches the entity in SignInSp.
 */
package unnamed;

import rx.Observable;
import rx.Subscription;
import com.bramelix.yingsi.core.bo.home.FuXingUserDataEntity;
import com.bramelix.yingsi.core.bo.mine.MakerScoreDataEntity;
import com.bramelix.yingsi.core.bo.mine.MakerScoreInfoEntity;
import com.bramelix.yingsi.core.bo.mine.SignInDataEntity;
import com.bramelix.yingsi.core.bo.mine.SignInEntity;
import com.bramelix.yingsi.core.bo.mine.SignInResultDataEntity;
import com.bramelix.yingsi.core.sp.SignInSp;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.HttpRequestException;
import com.ixriza.app.lib.http.bo.HttpResult;
import com.ixriza.xgq.http.ApiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到等相关接口
 */
public class MineApi {

    /**
     * A fresh lookup on every call; nothing is cached in this class.
     */
    public static ApiService getApi() {
        return ApiManager.getSigninApi();
    }

    public static Observable<HttpResult<FuXingUserDataEntity>> getUserData() {
        // Only subscribeOn is applied, with no observeOn, and nothing subscribes here, so the
        // request does not start until the caller subscribes.
        return getApi().fetch(HttpParam.DEFAULT).subscribeOn(RxSchedulers.io());
    }


    /**
     * 贡献值
     */
    public static Subscription getMakerScores(String next, ApiCallback<MakerScoreDataEntity> callback) {
        // next is sent unchanged as the "next" parameter. Results go to the callback's onSuccess
        // and failures to onError.
        return getApi().get(new HttpParam.Builder().putString("next", next).build()).compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultSubscriber<MakerScoreDataEntity>() {
                    @Override
                    public void onFailure(HttpRequestException e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onSuccess(int code, String msg, MakerScoreDataEntity data) {
                        callback.onSuccess(code, msg, data);
                    }
                });
    }

    /**
     * 获取贡献值信息
     */
    public static Subscription getMakerScoreInfo(ApiCallback<MakerScoreInfoEntity> callback) {
        // Sent with empty parameters.
        return getApi().query(new HttpParam.Builder().build()).compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultSubscriber<MakerScoreInfoEntity>() {
                    @Override
                    public void onFailure(HttpRequestException e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onSuccess(int code, String message, MakerScoreInfoEntity entity) {
                        callback.onSuccess(code, message, entity);
                    }
                });
    }

    /**
     * 获取签到相关数据
     */
    public static Subscription getSignInData(ApiCallback<SignInDataEntity> callback) {
        // parseSignInData runs inside map after compose, so it runs wherever the composed stream
        // emits, before the callback sees the entity.
        return getApi().request(new HttpParam.Builder().build()).compose(RxSchedulers.applySchedulers())
                .map(result -> parseSignInData(result))
                .subscribe(new DataObserver<SignInDataEntity>() {
                    @Override
                    public void onFailure(HttpRequestException e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onSuccess(SignInDataEntity entity) {
                        // The mapping step keeps only the entity, so the callback always receives
                        // code 0 and an empty message here.
                        callback.onSuccess(0, "", entity);
                    }
                });
    }

    /**
     * A null data value is returned as null, without caching or filtering.
     */
    public static SignInDataEntity parseSignInData(HttpResult result) {
        SignInDataEntity data = (SignInDataEntity) result.getData();
        if (null != data) {
            List<SignInEntity> days = data.getDaysList();
            // When the days list is null or empty, the signed-days list is left exactly as the
            // response provided it.
            if (CollectionUtils.isNotEmpty(days)) {
                List<SignInEntity> signInDays = new ArrayList<SignInEntity>();
                for (SignInEntity e : days) {
                    // Keeps the server's order and includes only entries whose isSigned is true.
                    if (e.isSigned()) {
                        signInDays.add(e);
                    }
                }
                data.setSignInDaysList(signInDays);
            }
            // Caches the entity even when the days list was empty, so SignInSp holds the latest
            // response.
            SignInSp.getInstance().setSignData(data);
        }
        return data;
    }

    /**
     * 签到接口
     */
    public static Subscription signIn(ApiCallback<SignInResultDataEntity> callback) {
        // The sign-in action is posted with empty parameters; the code, message and entity are
        // passed through unchanged.
        return getApi().post(new HttpParam.Builder().build()).compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultSubscriber<SignInResultDataEntity>() {
                    @Override
                    public void onFailure(HttpRequestException e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onSuccess(int code, String message, SignInResultDataEntity entity) {
                        callback.onSuccess(code,message,entity);
                    }
                });
    }

}
