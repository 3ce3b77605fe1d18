/*
 * Retrofit service with one suspending POST that sends HttpParam as the body and returns gift info
 * wrapped in HttpResult.
 */
package unnamed

import com.bramelix.yingsi.core.bo.mine.GiftItemEntity
import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult

import retrofit2.http.Body
import retrofit2.http.POST

interface GiftApi {
    @POST("xgq/gift/info")
    suspend fun getGiftInfo(@Body params: HttpParam): HttpResult<GiftItemEntity>
}
