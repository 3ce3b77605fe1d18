package unnamed;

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
    ne2<HttpResult<TextEntity>> getPrivacyPolicy(@Body HttpParam param);

    @POST("comm/system/register")
    ne2<HttpResult<TextEntity>> getRegisterAgreement(@Body HttpParam param);

    @POST("comm/system/conf")
    ne2<HttpResult<SystemConfigEntity>> getSystemConfig(@Body HttpParam param);

    @POST("comm/report/media/error")
    ne2<HttpResult<Object>> reportMediaError(@Body HttpParam param);

    //获取公共数据字典
    @POST("comm/pub/data/list")
    ne2<HttpResult<CommDataConfigEntity>> getCommDataList();

    //获取举报类型
    @POST("comm/report/type/list")
    ne2<HttpResult<ReportTypeDataEntity>> getReportTypes();

    @POST("xgq/heartbeat")
    ne2<HttpResult<HeartbeatResultEntity>> sendHeartbeat(@Body HttpParam param);

    @POST("comm/report/error")
    ne2<HttpResult<Object>> reportError(@Body HttpParam param);

    //获取敏感词列表
    @POST("comm/sensitive/words/list")
    ne2<HttpResult<SensitiveWordEntity>> getSensitiveWords();

    // 获取地区列表
    @POST("comm/area/pub/list")
    ne2<HttpResult<AreaDataEntity>> getAreaData(@Body HttpParam param);

}
