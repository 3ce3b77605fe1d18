package unnamed

import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.data.entity.dynamic.DynamicFansMasterEntity
import com.ixriza.xgq.data.entity.fans.FansListItemEntity
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Fans and creators (FansRepository).
 */
interface FansApi {

    /** The creators whose fans team the user is in (the dynamics page's strip). */
    @POST("fans/master/list")
    suspend fun getFansMasters(): HttpResult<ListEntity<DynamicFansMasterEntity>>

    /** Body: uId (the creator), next. */
    @POST("fans/team/list")
    suspend fun getFansList(@Body param: HttpParam): HttpResult<FansListItemEntity>

    /** Body: uId (the creator). */
    @POST("fans/creator/status")
    suspend fun getCreatorStatus(@Body param: HttpParam): HttpResult<String>

    /** Body: uId (the creator). */
    @POST("fans/creator/relation")
    suspend fun getCreatorRelation(@Body param: HttpParam): HttpResult<String>
}
