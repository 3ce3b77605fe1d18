package unnamed

import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.xgq.data.entity.common.LogOffInfoEntity
import retrofit2.http.POST

/**
 * 注销账号
 *
 */
interface LogOffApi {

    /**
     * 注销协议
     */
    @POST("comm/cancellation/agreement")
    suspend fun getCancellationAgreement(): HttpResult<LogOffInfoEntity>

}
