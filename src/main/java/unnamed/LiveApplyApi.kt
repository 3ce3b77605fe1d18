/*
 * Retrofit declarations of three POST endpoints: the live menu/tab config, the anchor application
 * conditions, and an anchor application that is sent with its HttpParam as the request body.
 */
package unnamed

import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.xgq.data.entity.live.ApplyLiveConditionsResultEntity
import com.ixriza.xgq.data.entity.live.LivePageTabConfigEntity
import retrofit2.http.Body
import retrofit2.http.POST

interface LiveApplyApi {
    @POST("live/menu/conf")
    suspend fun fetchLiveMenuConfig(): HttpResult<LivePageTabConfigEntity>

    @POST("apply/anchor/conditions")
    suspend fun fetchApplyConditions(): HttpResult<ApplyLiveConditionsResultEntity>

    @POST("apply/anchor")
    suspend fun applyAnchor(@Body param: HttpParam): HttpResult<String>
}
