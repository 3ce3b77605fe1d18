package unnamed

import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity
import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.http.ApiManager

object CircleInfoRepository {
    /**
     * One page of friends' posts; a null or empty cursor gives the first page.
     */
    suspend fun fetchCircleInfoList(next: String?): HttpResult<ListEntity<CircleInfoItemEntity>> {
        val param = HttpParam.Builder().putString("next", next ?: "").build()
        return ApiManager.circleApi.getFriendCirclesPage(param)
    }
}
