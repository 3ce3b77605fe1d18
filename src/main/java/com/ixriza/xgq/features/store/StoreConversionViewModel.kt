/*
 * Holds the state behind the rose-to-gold screen: a balance LiveData that fetchBalance fills and a
 * successful exchangeGold replaces. A fetch reports its start, error and finish through the
 * presenter's post methods. It also caches the gold amount in StoreSp before publishing the
 * account. An exchange keeps its Job, so a second request is dropped while the first is active. On
 * success it saves the returned account info, posts a SelfVirtualAccountUpdateEvent and publishes
 * the new balance.
 */
package com.ixriza.xgq.features.store

import com.bramelix.yingsi.core.sp.LoginSp
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.xgq.data.entity.self.SelfVirtualAccount
import com.ixriza.xgq.data.events.self.SelfVirtualAccountUpdateEvent
import com.ixriza.xgq.data.events.store.StoreConversionResultEvent
import com.ixriza.xgq.sp.StoreSp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import unnamed.BaseHttpPresenter
import unnamed.RequestConfig2
import unnamed.EventDispatcher
import unnamed.StoreRepository
import unnamed.UploadApi
import unnamed.ValueLiveData
import unnamed.launchRequest

class StoreConversionViewModel : BaseHttpPresenter() {
    /**
     * The most recent exchange request; exchangeGold checks it so that exchanges do not overlap.
     */
    private var conversionJob: Job? = null
    fun getBalance(): ValueLiveData<SelfVirtualAccount> {
        return balance
    }

    fun fetchBalance() {
        launchRequest(
            viewModelScope,
            { UploadApi.getSelfVirtualAccount() },
            onStart = { onLoadStart() },
            onFail = { e: HttpRequestException ->
                onRequestError(
                    e
                )
            },
            onCompletion = { onLoadEnd() },
            onSuccess = { it: SelfVirtualAccount ->
                onBalanceLoaded(
                    it
                )
            })
    }

    private fun onLoadStart() {
        postStart(RequestConfig2.create())
    }

    private fun onRequestError(e: HttpRequestException) {
        postError(e)
    }

    private fun onLoadEnd() {
        postFinish(RequestConfig2.create())
    }

    private fun onBalanceLoaded(it: SelfVirtualAccount) {
        // StoreSp is written before setValue notifies any observers.
        StoreSp.setStoreBalance(it.gold)
        balance.setValue(it)
    }

    fun exchangeGold(gold: Int) {
        // Ignore the request while a previous exchange is still running
        if (conversionJob != null && conversionJob!!.isActive) {
            return
        }
        conversionJob = launchRequest(
            viewModelScope,
            { StoreRepository.exchange(gold) },
            onSuccess = { it: StoreConversionResultEvent ->
                onConversionResult(
                    it
                )
            })
    }

    private fun onConversionResult(it: StoreConversionResultEvent) {
        sendToast("兑换成功~")
        LoginSp.getInstance().saveAssets(it.accountInfo)
        EventDispatcher.getDefault().post(SelfVirtualAccountUpdateEvent())
        // Publishing the new balance makes the activity redraw both the gold and the rose lines.
        balance.setValue(it.virtualAccountInfo)
    }

    /**
     * Written only by onBalanceLoaded and onConversionResult; read from outside through
     * getBalance.
     */
    private val balance = ValueLiveData<SelfVirtualAccount>()
}
