/*
 * Fetches first-recharge content through a single suspend call to the activity API, with no
 * caching or error handling of its own.
 */
package unnamed

import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.xgq.data.entity.recharge.FirstRechargeContentEntity
import com.ixriza.xgq.http.ApiManager

object FirstRechargeRepository {
    @JvmField
    val api = ApiManager.activityApi

    suspend fun fetchFirstRecharge(): HttpResult<FirstRechargeContentEntity> {
        return api.getFirstRechargeContent()
    }
}
