/*
 * Suspends while fetching log-off agreement info from ApiManager's common API, so callers must
 * handle a null result.
 */
package unnamed

import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.xgq.data.entity.common.LogOffInfoEntity
import com.ixriza.xgq.http.ApiManager

object LogOffRepository {
    private val apiService: LogOffApi = ApiManager.commonApi
    suspend fun fetchLogOffInfo(): HttpResult<LogOffInfoEntity>? = apiService.getCancellationAgreement()
}
