/*
 * Thin suspend wrappers over ApiManager.wishApi. The two reads build an HttpParam holding only uId
 * and pass it on, and the write sends the given WishSetParam unchanged. Results come back as the
 * API returns them, and the declared types allow null.
 */
package unnamed

import com.ixriza.xgq.http.ApiManager

import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.data.entity.wish.WishEntity
import com.ixriza.xgq.data.entity.wish.WishListEntity
import com.ixriza.xgq.features.wish.WishSetParam

object WishRepository {

    private val wishApi = ApiManager.wishApi

    suspend fun getWishList(uId: Long): HttpResult<WishListEntity>? {
        val param = HttpParam.of("uId", uId).build()
        // The !! turns a null result from build() into a NullPointerException before any request
        // is made.
        return wishApi.fetchWishList(param!!)
    }

    suspend fun getWishEntities(uId: Long): HttpResult<ListEntity<WishEntity>>? {
        val param = HttpParam.of("uId", uId)
            .build()
        // Same uId-only parameter as getWishList, but sent to the top-wishes endpoint, which
        // returns a ListEntity of WishEntity.
        return wishApi.fetchTopWishes(param!!)
    }

    suspend fun setWish(param: WishSetParam): HttpResult<String>? {
        return wishApi.submitWish(param)
    }
}
