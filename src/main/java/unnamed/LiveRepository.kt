package unnamed

import com.ixriza.app.lib.http.HttpParam
import com.ixriza.xgq.http.ApiManager

/** Live-anchor application requests. */
object LiveRepository {
    private val api = ApiManager.liveApi

    suspend fun fetchApplyLiveConditions() = api.fetchApplyConditions()

    suspend fun applyLive() = api.applyAnchor(HttpParam.Builder().build())

    /** The home page's room-list tabs (menuConf). */
    suspend fun fetchLivePageTabConfig() = api.fetchLiveMenuConfig()
}
