package unnamed

import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.data.entity.store.StoreBackpackGoodsCategoryEntity
import com.ixriza.xgq.data.entity.store.StoreBannerEntity
import com.ixriza.xgq.data.entity.store.StoreGoodsEntity
import com.ixriza.xgq.data.entity.store.StoreGoodsSpecEntity
import com.ixriza.xgq.data.entity.store.StoreMainCategoryEntity
import com.ixriza.xgq.data.events.store.StoreConversionResultEvent
import com.ixriza.xgq.http.ApiManager

/**
 * The store's requests: banners, goods, purchases, gold exchange and the backpack.
 */
object StoreRepository {

    private val storeApi = ApiManager.storeApi

    suspend fun getStoreBanners(): HttpResult<ListEntity<StoreBannerEntity>> {
        return storeApi.getBannerList()
    }

    suspend fun getGoodsMainCategory(): HttpResult<ListEntity<StoreMainCategoryEntity>> {
        return storeApi.getMainCategories()
    }

    /** A page of one category's goods; next is the cursor of the page before, null for the first. */
    suspend fun getStoreGoodsListByPtId(next: String?, ptId: Long): HttpResult<ListEntity<StoreGoodsEntity>> {
        return storeApi.loadMoreGoods(HttpParam.of("ptId", ptId).putString("next", next ?: "").build())
    }

    suspend fun buyGoods(id: Long, spec: StoreGoodsSpecEntity): HttpResult<String> {
        return storeApi.buyGoods(HttpParam.of("id", id).putInt("expired", spec.expired).build())
    }

    suspend fun exchange(gold: Int): HttpResult<StoreConversionResultEvent> {
        return storeApi.exchangeGold(HttpParam.of("gold", gold).build())
    }

    suspend fun getBackpackList(next: String?): HttpResult<ListEntity<StoreBackpackGoodsCategoryEntity>> {
        return storeApi.getBackpackGoods(HttpParam.of("next", next ?: "").build())
    }

    suspend fun putBackpackGoodsOn(id: Long): HttpResult<String> {
        return storeApi.putOnBackpack(HttpParam.of("id", id).build())
    }

    suspend fun putBackpackGoodsOff(id: Long): HttpResult<String> {
        return storeApi.putOffBackpack(HttpParam.of("id", id).build())
    }
}
