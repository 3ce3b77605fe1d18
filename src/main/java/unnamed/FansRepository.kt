/*
 * Offers fan and creator queries as suspend calls on the fansApi, which is taken from ApiManager
 * once, when the object is first used. Each method builds an HttpParam where it needs one and
 * returns the HttpResult unchanged.
 */
package unnamed

import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.data.entity.dynamic.DynamicFansMasterEntity
import com.ixriza.xgq.data.entity.fans.FansListItemEntity
import com.ixriza.xgq.http.ApiManager

object FansRepository {

    private val fansApi: FansApi = ApiManager.fansApi

    suspend fun getFansMasters(): HttpResult<ListEntity<DynamicFansMasterEntity>> {
        return fansApi.getFansMasters()
    }

    suspend fun getFansList(
        roomCreatorUid: Long,
        nextKey: String? = null
    ): HttpResult<FansListItemEntity> {
        // The paging key goes under next, and the default null is passed on as it is.
        val param = HttpParam.of("next", nextKey)
            .putLong("uId", roomCreatorUid)
            .build()

        return fansApi.getFansList(param)
    }

    suspend fun getCreatorStatus(creatorUid: Long): HttpResult<String> {
        // Sends only the creator uid, under uId. getCreatorRelation builds the same parameter for
        // its own endpoint.
        val param = HttpParam.of("uId", creatorUid)
            .build()
        return fansApi.getCreatorStatus(param)
    }

    suspend fun getCreatorRelation(creatorUid: Long): HttpResult<String> {
        val param = HttpParam.of("uId", creatorUid)
            .build()
        return fansApi.getCreatorRelation(param)
    }
}
