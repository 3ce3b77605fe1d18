package unnamed

import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.data.entity.store.StoreBackpackGoodsCategoryEntity
import com.ixriza.xgq.data.entity.store.StoreBannerEntity
import com.ixriza.xgq.data.entity.store.StoreGoodsEntity
import com.ixriza.xgq.data.entity.store.StoreMainCategoryEntity
import com.ixriza.xgq.data.events.store.StoreConversionResultEvent
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 商城
 *
 */
interface StoreApi {

    /**
     * 获取商城上部分的列表
     */
    @POST("mall/banner/list")
    suspend fun getBannerList(): HttpResult<ListEntity<StoreBannerEntity>>

    /**
     * 兑换金币
     */
    @POST("gem/gold/exchange")
    suspend fun exchangeGold(@Body param: HttpParam): HttpResult<StoreConversionResultEvent>

    /**
     * 获取商城主分类
     */
    @POST("mall/product/list")
    suspend fun getMainCategories(): HttpResult<ListEntity<StoreMainCategoryEntity>>

    /**
     * 加载商城商品更多
     */
    @POST("mall/product/more")
    suspend fun loadMoreGoods(@Body param: HttpParam): HttpResult<ListEntity<StoreGoodsEntity>>

    /**
     * 购买商品
     */
    @POST("mall/product/buy")
    suspend fun buyGoods(@Body param: HttpParam): HttpResult<String>

    /**
     * 背包中所有商品
     */
    @POST("bag/product/list")
    suspend fun getBackpackGoods(@Body param: HttpParam): HttpResult<ListEntity<StoreBackpackGoodsCategoryEntity>>

    /**
     * 穿戴我的物品
     */
    @POST("bag/put/on")
    suspend fun putOnBackpack(@Body param: HttpParam): HttpResult<String>

    /**
     * 下架我的物品
     */
    @POST("bag/put/off")
    suspend fun putOffBackpack(@Body param: HttpParam): HttpResult<String>
}
