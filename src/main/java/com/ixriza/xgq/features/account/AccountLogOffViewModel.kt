package com.ixriza.xgq.features.account

import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.xgq.data.entity.common.LogOffInfoEntity
import kotlinx.coroutines.Job
import unnamed.AppLiveData
import unnamed.BaseHttpPresenter
import unnamed.LogOffRepository
import unnamed.RequestConfig
import unnamed.UserRepository

/**
 * Loads the log-off notice and submits the log-off reason for the account screen.
 */
class AccountLogOffViewModel : BaseHttpPresenter() {

    val logOffInfoData = AppLiveData<LogOffInfoEntity>()

    val applySuccess = AppLiveData<Unit>()

    /**
     * Both requests share this one job, so a call made while either request is still running is
     * dropped.
     */
    private var job: Job? = null

    fun getLogOffInfo() {
        if (job?.isActive == true) return
        job = launchRequest(
            request = { LogOffRepository.fetchLogOffInfo() },
            onLoadStart = { onLoadStart() },
            onLoadError = { onLoadError(it) },
            onLoadFinish = { onLoadFinish() },
            onLoadSuccess = { postLogOffInfo(it) }
        )
    }


    fun applyLogOff(desc:String) {
        if (job?.isActive == true) return
        job = launchRequest(
            request = { UserRepository.postDesc(desc) },
            config = RequestConfig(showLoading = true, cancelable = false, showError = true),
            onLoadSuccess = { postApplySuccess(it)})
    }

    /**
     * The returned string is ignored; only the success event matters.
     */
    private fun postApplySuccess(it:String){
        applySuccess.value = Unit
    }

    private fun onLoadStart() {
        showLoading()
    }

    private fun postLogOffInfo(it: LogOffInfoEntity) {
        logOffInfoData.value = it
    }

    private fun onLoadError(it: HttpRequestException) {
        postError(it)
    }

    private fun onLoadFinish() {
        hideLoading()
    }

}
