/*
 * Declares a Retrofit service for wishes with three suspend POST calls, resolved against the base
 * URL: set a wish, list wishes and fetch the top wishes. Each call sends its parameter as the
 * request body and returns the response wrapped in HttpResult.
 */
package unnamed

import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.data.entity.wish.WishEntity
import com.ixriza.xgq.data.entity.wish.WishListEntity
import com.ixriza.xgq.features.wish.WishSetParam
import retrofit2.http.Body
import retrofit2.http.POST

interface WishApi {

    @POST("gift/wish/set")
    suspend fun submitWish(@Body param: WishSetParam): HttpResult<String>

    @POST("gift/wish/list")
    suspend fun fetchWishList(@Body param: HttpParam): HttpResult<WishListEntity>

    @POST("gift/wish/top")
    suspend fun fetchTopWishes(@Body param: HttpParam): HttpResult<ListEntity<WishEntity>>

}
