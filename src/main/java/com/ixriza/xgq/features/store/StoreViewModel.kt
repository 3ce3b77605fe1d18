/*
 * Loads the store's banners, the account balance and the main goods categories, and publishes each
 * result into its own ObservableData, which observers read through the getters. Each load keeps
 * its Job so that a second call is ignored while the first request is still running. A successful
 * balance load is saved in StoreSp, and a failed one publishes the saved value instead. Only the
 * category load reports start, error and finish through the base presenter.
 */
package com.ixriza.xgq.features.store

import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.data.entity.self.SelfVirtualAccount
import com.ixriza.xgq.data.entity.store.StoreBannerEntity
import com.ixriza.xgq.data.entity.store.StoreMainCategoryEntity
import com.ixriza.xgq.sp.StoreSp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import unnamed.BaseHttpPresenter
import unnamed.ObservableData
import unnamed.RequestConfig2
import unnamed.StoreRepository
import unnamed.UploadApi
import unnamed.launchRequest

class StoreViewModel : BaseHttpPresenter() {
    var adJob: Job? = null
    var bannerLiveData = ObservableData<List<StoreBannerEntity>>()

    var goodsCategoryJob: Job? = null
    var categoryLiveData = ObservableData<List<StoreMainCategoryEntity>>()

    var balanceJob: Job? = null
    var accountLiveData = ObservableData<SelfVirtualAccount>()

    fun loadAD() {
        // A null job means no request has been made yet. A finished or cancelled job is not
        // active, so either case starts a new request.
        if (adJob?.isActive == true) return
        adJob = launchRequest(
            launchScope = viewModelScope,
            loader = { StoreRepository.getStoreBanners() },
            onSuccess = { postBanners(it) },
        )
    }

    private fun postBanners(entity: ListEntity<StoreBannerEntity>) {
        bannerLiveData.update(entity.list)
    }

    fun getBanners(): ObservableData<List<StoreBannerEntity>> {
        return bannerLiveData
    }

    fun getAccount(): ObservableData<SelfVirtualAccount> {
        return accountLiveData
    }

    fun loadBalance() {
        if (balanceJob?.isActive == true) return
        balanceJob = launchRequest(
            launchScope = viewModelScope,
            loader = { UploadApi.getSelfVirtualAccount() },
            onSuccess = { applyBalance(it) },
            onFail = { fallbackToCachedAccount(it) },
        )
    }

    /**
     * The error is ignored, and the account is rebuilt from only the balance saved by
     * applyBalance.
     */
    private fun fallbackToCachedAccount(e: HttpRequestException) {
        accountLiveData.update(SelfVirtualAccount(StoreSp.getStoreBalance()))
    }

    private fun applyBalance(account: SelfVirtualAccount) {
        // Saving the balance first lets fallbackToCachedAccount reuse it when a later load fails.
        StoreSp.setStoreBalance(account.gold)
        accountLiveData.update(account)
    }

    fun getMainCategories(): ObservableData<List<StoreMainCategoryEntity>> {
        return categoryLiveData
    }

    fun loadGoodsCategories() {
        if (goodsCategoryJob?.isActive == true) return
        goodsCategoryJob = launchRequest(
            launchScope = viewModelScope,
            loader = { StoreRepository.getGoodsMainCategory() },
            onStart = { onGoodsLoadStart() },
            onFail = { onGoodsError(it) },
            onCompletion = { onGoodsComplete() },
            onSuccess = { postCategories(it) },
        )
    }

    private fun onGoodsLoadStart() {
        postStart(RequestConfig2.create())
    }

    private fun onGoodsError(e: HttpRequestException) {
        super.postError(e)
    }

    private fun onGoodsComplete() {
        super.postFinish(RequestConfig2.create())
    }

    /**
     * Only entity.list is published; the rest of the ListEntity is dropped.
     */
    private fun postCategories(entity: ListEntity<StoreMainCategoryEntity>) {
        categoryLiveData.update(entity.list)
    }
}
