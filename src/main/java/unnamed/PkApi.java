package unnamed;

import rx.Observable;
import com.bramelix.yingsi.core.bo.pk.RoomPkConfigEntity;
import com.bramelix.yingsi.core.bo.pk.RoomPkStartEntity;
import com.bramelix.yingsi.core.bo.pk.RoomPkStatusEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;
import com.ixriza.app.lib.http.bo.ListEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * PK相关接口
 */

public interface PkApi {

    /**
     * 获取pk配置
     */
    @POST("pk/conf")
    Observable<HttpResult<ListEntity<RoomPkConfigEntity>>> fetchConfig();

    /**
     * 获取PK结果
     */
    @POST("pk/result")
    Observable<HttpResult<RoomPkStatusEntity>> fetchResult(@Body HttpParam param);

    /**
     * 开始Pk
     */
    @POST("pk/start")
    Observable<HttpResult<RoomPkStartEntity>> startPk(@Body HttpParam param);

    /**
     * 获取Pk状态
     */
    @POST("pk/room/status")
    Observable<HttpResult<RoomPkStatusEntity>> fetchStatus(@Body HttpParam param);

    /**
     * pk延时
     */
    @POST("pk/time/extend")
    Observable<HttpResult<RoomPkStatusEntity>> extendPkTime(@Body HttpParam param);

    /**
     * 关闭pk
     */
    @POST("pk/stop")
    Observable<HttpResult<RoomPkStatusEntity>> stopPk(@Body HttpParam param);
}
