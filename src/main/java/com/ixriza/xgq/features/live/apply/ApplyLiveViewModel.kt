/*
 * Loads the conditions for applying to go live and submits the application through LiveRepository.
 * Results are published on two StateLiveData objects that ApplyLiveActivity observes. fetchJob
 * allows only one conditions fetch at a time. The fetch reports success and error events back to
 * the base presenter.
 */
package com.ixriza.xgq.features.live.apply

import com.ixriza.xgq.data.entity.live.ApplyLiveConditionsEntity
import com.ixriza.xgq.manager.UserDataManager
import kotlinx.coroutines.Job
import unnamed.BaseHttpPresenter
import unnamed.LiveRepository
import unnamed.RequestConfig2
import unnamed.StateLiveData

class ApplyLiveViewModel : BaseHttpPresenter() {
    val conditionsData = StateLiveData<ApplyLiveConditionsEntity>()
    val applySuccessData = StateLiveData<Unit>()

    private var fetchJob: Job? = null

    /**
     * On success, this refreshes the user info, sends a toast and then emits Unit, which makes the
     * observing activity finish.
     */
    fun applyLive() {
        httpRequest(loader = {
            LiveRepository.applyLive()
        }, RequestConfig2.create(), onSuccess = {
            UserDataManager.refreshUserInfo()
            sendToast("已申请，请等待审核")
            applySuccessData.value = Unit
        })
    }

    fun fetchApplyConditions() {
        // Returns early while an earlier fetch is still active, so repeated resumes or retry taps
        // don't start parallel requests.
        if (fetchJob?.isActive == true) return
        // onCompletion runs sendSuccessEvent whether the request succeeds or fails.
        fetchJob = httpRequest({
            LiveRepository.fetchApplyLiveConditions()
        }, onCompletion = {
            sendSuccessEvent()
        }, onFail = {
            sendErrorEvent(it)
        }, onSuccess = {
            conditionsData.value = it.conditions
        })
    }
}
