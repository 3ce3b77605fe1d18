/*
 * Retrofit declarations for shared endpoints. Each method POSTs to the relative path in its
 * annotation and returns an rx Observable of the server's HttpResult wrapper around the typed
 * payload. Methods that take an HttpParam send it as the request body; the others post with no
 * body.
 */
package unnamed;

import rx.Observable;
import com.bramelix.yingsi.core.bo.AreaDataEntity;
import com.bramelix.yingsi.core.bo.CommDataConfigEntity;
import com.bramelix.yingsi.core.bo.HeartbeatResultEntity;
import com.bramelix.yingsi.core.bo.SensitiveWordEntity;
import com.bramelix.yingsi.core.bo.SystemConfigEntity;
import com.bramelix.yingsi.core.bo.TextEntity;
import com.bramelix.yingsi.core.bo.home.ReportTypeDataEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CommonApi {

    @POST("comm/system/privacy")
    Observable<HttpResult<TextEntity>> getPrivacyPolicy(@Body HttpParam param);

    @POST("comm/system/register")
    Observable<HttpResult<TextEntity>> getRegisterAgreement(@Body HttpParam param);

    @POST("comm/system/conf")
    Observable<HttpResult<SystemConfigEntity>> getSystemConfig(@Body HttpParam param);

    @POST("comm/report/media/error")
    Observable<HttpResult<Object>> reportMediaError(@Body HttpParam param);

    //获取公共数据字典
    @POST("comm/pub/data/list")
    Observable<HttpResult<CommDataConfigEntity>> getCommDataList();

    //获取举报类型
    @POST("comm/report/type/list")
    Observable<HttpResult<ReportTypeDataEntity>> getReportTypes();

    /**
     * Unlike every other path here, this one is not under comm/.
     */
    @POST("xgq/heartbeat")
    Observable<HttpResult<HeartbeatResultEntity>> sendHeartbeat(@Body HttpParam param);

    @POST("comm/report/error")
    Observable<HttpResult<Object>> reportError(@Body HttpParam param);

    //获取敏感词列表
    @POST("comm/sensitive/words/list")
    Observable<HttpResult<SensitiveWordEntity>> getSensitiveWords();

    // 获取地区列表
    @POST("comm/area/pub/list")
    Observable<HttpResult<AreaDataEntity>> getAreaData(@Body HttpParam param);

}
