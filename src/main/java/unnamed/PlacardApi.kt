package unnamed

import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.data.entity.placard.PlacardEntity
import retrofit2.http.POST

/**
 * Placards (PlacardRepository). Its endpoints are declared with the jobs that call them.
 */
interface PlacardApi {

    /**
     * 告示列表
     */
    @POST("placard/list")
    suspend fun fetchPlacards(): HttpResult<ListEntity<PlacardEntity>>
}
