package com.ixriza.xgq.features.store

import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.data.entity.self.SelfVirtualAccount
import com.ixriza.xgq.data.entity.store.StoreBannerEntity
import com.ixriza.xgq.data.entity.store.StoreMainCategoryEntity
import com.ixriza.xgq.sp.StoreSp
import kotlinx.coroutines.Job
import unnamed.BaseHttpPresenter
import unnamed.ObservableData
import unnamed.StoreApi
import unnamed.UploadApi
import unnamed.launchRequest

/**
 * Holds three independent loads. Each is guarded by its own job so repeated calls do not stack
 * requests.
 */
class StoreViewModel : BaseHttpPresenter() {
    var adJob: Job? = null
    var bannerLiveData = ObservableData<List<StoreBannerEntity>>()

    var goodsCategoryJob: Job? = null
    var categoryLiveData = ObservableData<List<StoreMainCategoryEntity>>()

    var balanceJob: Job? = null
    var accountLiveData = ObservableData<SelfVirtualAccount>()

    fun loadAD() {
        // Skip while a banner request is still running. A failed banner load publishes nothing.
        if (adJob?.isActive == true) return
        adJob = launchRequest(
            block = { StoreApi.getStoreBanners() },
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
            block = { UploadApi.getSelfVirtualAccount() },
            onSuccess = { applyBalance(it) },
            onFailed = { fallbackToCachedAccount(it) },
        )
    }

    /**
     * Publishes an account built from the gold cached by the last successful load, so the balance
     * still shows offline.
     */
    private fun fallbackToCachedAccount(e: HttpRequestException) {
        accountLiveData.update(SelfVirtualAccount(StoreSp.getCachedGold()))
    }

    private fun applyBalance(account: SelfVirtualAccount) {
        // Cache before publishing so a later failure falls back to this value.
        StoreSp.saveGold(account.gold)
        accountLiveData.update(account)
    }

    fun getMainCategories(): ObservableData<List<StoreMainCategoryEntity>> {
        return categoryLiveData
    }

    /**
     * Only this load drives the loading indicator and error reporting.
     */
    fun loadGoodsCategories() {
        if (goodsCategoryJob?.isActive == true) return
        goodsCategoryJob = launchRequest(
            block = { StoreApi.getGoodsMainCategory() },
            onStart = { onGoodsLoadStart() },
            onFailed = { onGoodsError(it) },
            onComplete = { onGoodsComplete() },
            onSuccess = { postCategories(it) },
        )
    }

    private fun onGoodsLoadStart() {
        showLoading()
    }

    private fun onGoodsError(e: HttpRequestException) {
        super.postError(e)
    }

    private fun onGoodsComplete() {
        super.hideLoading()
    }

    private fun postCategories(entity: ListEntity<StoreMainCategoryEntity>) {
        categoryLiveData.update(entity.list)
    }
}
