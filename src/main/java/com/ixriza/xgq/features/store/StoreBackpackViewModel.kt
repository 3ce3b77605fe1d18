/*
 * Loads the backpack category list from StoreRepository and sends put-on and put-off requests for
 * goods. Both actions share one requestJob, so only one such request can run at a time. A
 * successful request refreshes the list.
 */
package com.ixriza.xgq.features.store

import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.base.BaseListViewModel
import com.ixriza.xgq.data.entity.store.StoreBackpackGoodsCategoryEntity
import kotlinx.coroutines.Job
import unnamed.StoreRepository

class StoreBackpackViewModel : BaseListViewModel<StoreBackpackGoodsCategoryEntity>() {
    private var requestJob: Job? = null

    /**
     * The base class's lastError is passed straight through to the repository call.
     */
    override suspend fun loadDataFromNetwork(): HttpResult<ListEntity<StoreBackpackGoodsCategoryEntity>> {
        return StoreRepository.getBackpackList(lastError)
    }

    fun putGoodsOn(id: Long) {
        // While an earlier on or off request is still active, this call is dropped rather than
        // queued, so two quick taps send only one request.
        if (requestJob?.isActive == true) return
        requestJob = httpRequest({
            StoreRepository.putBackpackGoodsOn(id)
        }) { _ ->
            sendDialog("已使用")
            refreshList()
        }
    }

    fun putGoodsOff(id: Long) {
        if (requestJob?.isActive == true) return
        requestJob = httpRequest({
            StoreRepository.putBackpackGoodsOff(id)
        }) { _ ->
            refreshList()
        }
    }
}
