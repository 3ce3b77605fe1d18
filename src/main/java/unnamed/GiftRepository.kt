/*
 * Fetches one gift item by id, sending the id to the gift API under the "gId" key and returning
 * the API's HttpResult unchanged.
 */
package unnamed

import com.bramelix.yingsi.core.bo.mine.GiftItemEntity
import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.xgq.http.ApiManager

object GiftRepository {

    private val api: GiftApi =
        ApiManager.giftApi

    suspend fun fetchGiftItem(gId: Long): HttpResult<GiftItemEntity> {
        return api.getGiftInfo(HttpParam.of("gId", gId).build())
    }
}
