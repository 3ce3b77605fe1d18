/*
 * Loads the store goods of one type and tracks the user's gold balance. loadData stores ptId
 * before calling the base loadData, so loadDataFromNetwork reads the new value. refreshBalance
 * fetches the virtual account, caches its gold in StoreSp and emits it through balance; on failure
 * it emits the cached value instead.
 */
package com.ixriza.xgq.features.store

import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.base.BaseListViewModel
import com.ixriza.xgq.data.entity.self.SelfVirtualAccount
import com.ixriza.xgq.data.entity.store.StoreGoodsEntity
import com.ixriza.xgq.sp.StoreSp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import unnamed.StoreRepository
import unnamed.UploadApi
import unnamed.ValueLiveData
import unnamed.launchRequest

class StoreGoodsListViewModel : BaseListViewModel<StoreGoodsEntity>() {

    private var ptId = -1L
    private var balanceJob: Job? = null
    val balance = ValueLiveData<SelfVirtualAccount>()

    fun refreshBalance() {
        // While an earlier request is still running, new calls return here, so an account update
        // and a purchase event arriving together cause a single request.
        if (balanceJob?.isActive == true) {
            return
        }
        balanceJob = launchRequest(viewModelScope, loader = { UploadApi.getSelfVirtualAccount() }, onFail = {
            balance.value = SelfVirtualAccount(StoreSp.getStoreBalance())
        }){
            StoreSp.setStoreBalance(it.gold)
            balance.value = it
        }
    }

    fun loadData(isRefresh: Boolean, isForceRefresh: Boolean, ptId: Long){
        this.ptId = ptId
        super.loadData(isRefresh, isForceRefresh)
    }

    override suspend fun loadDataFromNetwork(): HttpResult<ListEntity<StoreGoodsEntity>> {
        // lastError comes from the base list view model and is passed along with ptId.
        return StoreRepository.getStoreGoodsListByPtId(lastError, ptId)
    }

}
