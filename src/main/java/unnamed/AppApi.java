/*
 * Static request helpers for app-level data. Each one builds parameters, gets a request interface
 * from ApiManager, applies the schedulers from RxSchedulers and reports to an ApiCallback wrapped
 * in a CallbackObserver. Area data is kept in a shared static field after the first successful
 * fetch, so later getArea calls answer without a request. Some methods return the Subscription so
 * the caller can cancel; others drop it. logout only runs a fixed series of helper calls that
 * clear caches, stop push, refresh user data and start the heartbeat service.
 */
package unnamed;

import com.ixriza.xgq.http.ApiManager;

import rx.Subscription;
import rx.Observable;
import android.app.Activity;

import com.bramelix.yingsi.core.bo.AreaDataEntity;
import com.bramelix.yingsi.core.bo.CommDataConfigEntity;
import com.bramelix.yingsi.core.bo.HeartbeatResultEntity;
import com.bramelix.yingsi.core.bo.SensitiveWordEntity;
import com.bramelix.yingsi.core.bo.SystemConfigEntity;
import com.bramelix.yingsi.core.bo.TextEntity;
import com.bramelix.yingsi.core.bo.UserConfigEntity;
import com.bramelix.yingsi.core.bo.home.ReportTypeDataEntity;
import com.bramelix.yingsi.core.service.AppService;
import com.bramelix.yingsi.core.sp.NewGuideSp;
import com.ixriza.app.lib.http.HttpParam;

import java.util.AbstractMap;

public class AppApi {

    /**
     * Once this is non-null, getArea serves it with no network request. setCachedArea and a
     * successful getArea write it here.
     */
    public static AreaDataEntity cachedArea;

    public static void setCachedArea(AreaDataEntity areaDataEntity) {
        cachedArea = areaDataEntity;
    }

    public static CommonApi getRequestApi() {
        return ApiManager.getAppApi();
    }

    public static Subscription getArea(ApiCallback<AreaDataEntity> callbackSubscriber) {
        // On a cache hit the callback runs at once on the caller's thread, with code 0 and an
        // empty message, before this method returns.
        if (cachedArea != null) {
            callbackSubscriber.onSuccess(0, "", cachedArea);
            // The Observable is empty and completes at once, so the caller still gets a
            // Subscription to hold or unsubscribe, as on the network path.
            return Observable.empty().subscribe();
        }
        return getRequestApi().getAreaData(HttpParam.DEFAULT_PARAM).compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<AreaDataEntity>(callbackSubscriber) {
                    @Override
                    public void onSuccess(int code, String message, AreaDataEntity result) {
                        // The parent handler delivers the result to the callback first, and only
                        // then is the result cached. A null result leaves the cache empty, so the
                        // next call fetches again.
                        super.onSuccess(code, message, result);
                        setCachedArea(result);
                    }
                });
    }

    /**
     * 获取公共的配置列表
     */
    public static void getCommConfig(ApiCallback<CommDataConfigEntity> callback) {
        // The Subscription is not returned here, so the caller cannot cancel this request.
        ApiManager.getAppApi().getCommDataList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    public static Subscription getTextConfig(ApiCallback<TextEntity> callbackSubscriber) {
        return getRequestApi().getPrivacyPolicy(HttpParam.DEFAULT_PARAM).compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callbackSubscriber));
    }

    public static Subscription getTextConfigAlt(ApiCallback<TextEntity> callbackSubscriber) {
        return getRequestApi().getRegisterAgreement(HttpParam.DEFAULT_PARAM).compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callbackSubscriber));
    }

    public static Subscription getReportTypes(ApiCallback<ReportTypeDataEntity> callback) {
        return getRequestApi().getReportTypes().compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 获取用户配置
     */
    public static void getUserConfig(ApiCallback<UserConfigEntity> callback) {
        // This uses the config API from ApiManager rather than the app API used by the other
        // methods here.
        ApiManager.getConfigApi().getUserConfig(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 获取系统配置
     */
    public static Subscription getSystemConfig(ApiCallback<SystemConfigEntity> callback) {
        return AppApi.getRequestApi().getSystemConfig(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 发送心跳数据
     */
    public static void sendHeartbeat(long roomId, boolean pushMedia, boolean active, long uId,
                                     long giveNumber, String ldNum, ApiCallback<HeartbeatResultEntity> callback) {
        CommonApi api = ApiManager.getAppApi();
        HttpParam.Builder builder = new HttpParam.Builder();
        // rmId is sent only for a positive room id; zero or a negative id leaves the key out.
        if (roomId > 0) {
            builder.putLong("rmId", roomId);
        }
        // Booleans are sent as 1 or 0; e.g. pushMedia true and active false give isPushMedia=1 and
        // isActive=0.
        builder.putInt("isPushMedia", pushMedia ? 1 : 0);
        builder.putInt("isActive", active ? 1 : 0);
        builder.putLong("uggrId", uId);
        builder.putLong("gnrId", giveNumber);
        builder.putString("_heartbeatUnique", ldNum);
        api.sendHeartbeat(builder.build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Each step is a static or singleton call with side effects, and the activity is used only to
     * start the heartbeat service.
     */
    public static void logout(Activity activity) {
        AppLinkHelper.setEnabled(false);
        AppLinkHelper.clear();

        GroupLetterApi.syncGroupConfig();
        UpdateManager2.checkDefault();

        UserApi.refreshUserInfoWhole();
        CommDataCache.clear();

        PushManager.stop();
        RoomRequests.loadRoomStartConfs(null);

        AppService.startHeartbeatService(activity);
        AppEnterPopupHelper.schedulePopup();
        LetterIdParser.clear();

        UserApi.refreshUserInfo();
        AngelResourceManager.getInstance().init();
        CoupleRuleRepository.getInstance().init();
        TimerManager.getInstance().release();
        // The first-join flag is set to false only when isShowFirstJoin reports false.
        if (!NewGuideSp.getInstance().isShowFirstJoin()) {
            NewGuideSp.getInstance().setFirstJoinShowing(false);
        }
        RoomRequests.checkLastRoomEnter();
    }

    /**
     * 错误上报接口
     */
    public static void reportHttpError(String logTitle, String error) {
        Logger3.error("reportHttpError: " + error);
        // The time is in whole seconds; integer division drops the milliseconds, e.g. 12,345 ms
        // becomes 12.
        long now = System.currentTimeMillis() / 1000;
        // An HttpParam serves as a raw map holding the single httpError entry. GsonUtil.toJson
        // turns it into the text field of the report.
        AbstractMap errorMap = new HttpParam.Builder().build();
        errorMap.put("httpError", error);
        HttpParam param = new HttpParam.Builder()
                .putLong("time", now)
                .putString("title", logTitle)
                .putString("text", GsonUtil.toJson(errorMap))
                .build();
        // BackgroundObserver consumes the response, so no outcome reaches the caller.
        getRequestApi().reportError(param).compose(RxSchedulers.applySchedulers())
                .subscribe(new BackgroundObserver<>());
    }

    public static void requestUrl(String url, ApiCallback<Object> api) {
        HttpParam param = new HttpParam.Builder()
                .putString("url", url)
                .build();
        // The url is posted to the reportMediaError endpoint, and the outcome goes to the given
        // callback.
        getRequestApi().reportMediaError(param).compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(api));
    }

    public static void getSensitiveWords(ApiCallback<SensitiveWordEntity> api) {
        ApiManager.getAppApi().getSensitiveWords().compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(api));

    }

}
