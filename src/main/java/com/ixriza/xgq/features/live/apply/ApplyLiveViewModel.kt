package com.ixriza.xgq.features.live.apply

import com.ixriza.xgq.data.entity.live.ApplyLiveConditionsEntity
import com.ixriza.xgq.manager.UserDataManager
import kotlinx.coroutines.Job
import unnamed.BaseHttpPresenter
import unnamed.LiveRepository
import unnamed.RequestOptions
import unnamed.StateLiveData

class ApplyLiveViewModel : BaseHttpPresenter() {
    val conditionsData = StateLiveData<ApplyLiveConditionsEntity>()
    val applySuccessData = StateLiveData<Unit>()

    private var fetchJob: Job? = null

    fun applyLive() {
        request(repo = {
            LiveRepository.applyLive()
        }, RequestOptions.defaults(), success = {
            UserDataManager.refreshUserInfo()
            sendToast("已申请，请等待审核")
            applySuccessData.value = Unit
        })
    }

    fun fetchApplyConditions() {
        // onResume calls this on every return, so a fetch still in flight is kept rather than
        // stacked with a second identical request.
        if (fetchJob?.isActive == true) return
        // finished runs setViewState whether the request succeeds or fails.
        fetchJob = request({
            LiveRepository.fetchApplyLiveConditions()
        }, finished = {
            setViewState()
        }, error = {
            sendErrorEvent(it)
        }, success = {
            conditionsData.value = it.conditions
        })
    }
}
