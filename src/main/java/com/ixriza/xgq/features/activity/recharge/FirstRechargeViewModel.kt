/*
 * Loads the first-recharge content through one HTTP request and publishes it in an observable
 * holder. A later call re-posts the loaded value, and a call made while a request is still running
 * does nothing.
 */
package com.ixriza.xgq.features.activity.recharge

import com.ixriza.xgq.data.entity.recharge.FirstRechargeContentEntity
import kotlinx.coroutines.Job
import unnamed.BaseHttpPresenter
import unnamed.FirstRechargeRepository
import unnamed.ObservableData
import unnamed.RequestConfig2

class FirstRechargeViewModel : BaseHttpPresenter() {

    var rechargeContent = ObservableData<FirstRechargeContentEntity>()
        private set

    private var fetchJob: Job? = null

    fun fetchFirstRechargeData() {
        // Content already loaded is emitted again instead of being requested once more
        val data = rechargeContent.value
        if (data != null) {
            rechargeContent.postValue(data)
            return
        }

        val job = fetchJob
        // An active job means a request is already in flight, so no second one is started.
        if (job?.isActive == true) {
            return
        }
        fetchJob = httpRequest(
            { FirstRechargeRepository.fetchFirstRecharge() },
            RequestConfig2(true, showErrorToast = true),
            onSuccess = { rechargeContent.update(it) })
    }

}
