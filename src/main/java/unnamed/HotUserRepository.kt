/*
 * Builds query parameters for the popular-user API and returns its HttpResult as is, keeping no
 * state beyond the shared api.
 */
package unnamed

import com.ixriza.xgq.http.ApiManager

import com.bramelix.yingsi.core.bo.home.RecommendHotUserDataEntity
import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult

object HotUserRepository {
    private val api = ApiManager.popApi

    suspend fun fetchString() = api.applyRecommendUser()

    suspend fun fetchRecommendHotUsers(
        ageMin: Int,
        ageMax: Int,
        caCodeMulti: List<Long>?,
        next: String?
    ): HttpResult<RecommendHotUserDataEntity> {
        val param = HttpParam.of("next", next)
        // Age bounds of zero or below are left out of the request, so 0 means no limit on that
        // side.
        if (ageMin > 0) {
            param.putInt("ageMin", ageMin)
        }
        if (ageMax > 0) {
            param.putInt("ageMax", ageMax)
        }
        if (!caCodeMulti.isNullOrEmpty()) {
            // The list is copied so the caller's list is left unchanged, and only the first -1 is
            // dropped; for example, [-1, 310000] sends [310000], and [-1] sends an empty list.
            val list = caCodeMulti.toMutableList()
            list.remove(-1L)
            param.putObject("caCodeMulti", list)
        }
        return api.getRecommendUsers(param.build())
    }
}
