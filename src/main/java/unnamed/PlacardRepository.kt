/*
 * Exposes one suspending call that fetches the placard list from the API object held as a field.
 */
package unnamed

import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.data.entity.placard.PlacardEntity
import com.ixriza.xgq.http.ApiManager

object PlacardRepository {
    @JvmField
    val placardApi = ApiManager.placardApi

    suspend fun fetchPlacards(): HttpResult<ListEntity<PlacardEntity>> {
        return placardApi.fetchPlacards()
    }
}
