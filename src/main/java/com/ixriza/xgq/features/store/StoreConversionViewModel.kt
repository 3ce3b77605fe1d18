package com.ixriza.xgq.features.store

import com.bramelix.yingsi.core.sp.LoginSp
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.xgq.data.entity.self.SelfVirtualAccount
import com.ixriza.xgq.data.events.self.SelfVirtualAccountUpdateEvent
import com.ixriza.xgq.data.events.store.StoreConversionResultEvent
import com.ixriza.xgq.sp.StoreSp
import kotlinx.coroutines.Job
import unnamed.AppDispatchers
import unnamed.BaseHttpPresenter
import unnamed.EventDispatcher
import unnamed.StoreApi
import unnamed.UploadApi
import unnamed.ValueLiveData
import unnamed.request

/**
 * Loads the caller's virtual account and runs gold exchanges. balance always holds the latest
 * account from either request.
 */
class StoreConversionViewModel : BaseHttpPresenter() {
    private var conversionJob: Job? = null
    fun getBalance(): ValueLiveData<SelfVirtualAccount> {
        return balance
    }

    fun fetchBalance() {
        request(
            this,
            { UploadApi.getSelfVirtualAccount() },
            onStart = { onLoadStart() },
            onError = { e: HttpRequestException ->
                onRequestError(
                    e
                )
            },
            onComplete = { onLoadEnd() },
            onSuccess = { it: SelfVirtualAccount ->
                onBalanceLoaded(
                    it
                )
            })
    }

    private fun onLoadStart() {
        startLoading()
    }

    private fun onRequestError(e: HttpRequestException) {
        postError(e)
    }

    private fun onLoadEnd() {
        finishLoading()
    }

    private fun onBalanceLoaded(it: SelfVirtualAccount) {
        // The gold amount is cached in StoreSp before the LiveData is updated, so observers and
        // the preference agree.
        StoreSp.saveGold(it.gold)
        balance.setData(it)
    }

    fun exchangeGold(gold: Int) {
        // Ignore the request while a previous exchange is still running
        if (conversionJob != null && conversionJob!!.isActive) {
            return
        }
        // The job is kept for the guard above. Only onSuccess is passed, so an exchange does not
        // toggle the loading state.
        conversionJob = request(
            this,
            { StoreApi.exchange(gold) },
            AppDispatchers.defaultDispatcher(),
            onSuccess = { it: StoreConversionResultEvent ->
                onConversionResult(
                    it
                )
            })
    }

    private fun onConversionResult(it: StoreConversionResultEvent) {
        showToast("兑换成功~")
        // Assets are saved and other screens are notified before balance is updated, which
        // triggers the activity's observer.
        LoginSp.getInstance().saveAssets(it.accountInfo)
        EventDispatcher.getDefault().post(SelfVirtualAccountUpdateEvent())
        balance.setData(it.virtualAccountInfo)
    }

    private val balance = ValueLiveData<SelfVirtualAccount>()
}
