/*
 * Runs the two requests behind the deletion screen and publishes their results as LiveData.
 * logOffInfoData carries the explanation entity, and applySuccess is a bare signal that the
 * submission went through.
 */
package com.ixriza.xgq.features.account

import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.xgq.data.entity.common.LogOffInfoEntity
import kotlinx.coroutines.Job
import androidx.lifecycle.MutableLiveData
import unnamed.BaseHttpPresenter
import unnamed.LogOffRepository
import unnamed.RequestConfig2
import unnamed.UserRepository

class AccountLogOffViewModel : BaseHttpPresenter() {

    val logOffInfoData = MutableLiveData<LogOffInfoEntity>()

    val applySuccess = MutableLiveData<Unit>()

    /**
     * Both requests share this field, so only one runs at a time. Calling applyLogOff while the
     * info load is active returns without doing anything, and the same holds the other way round.
     */
    private var job: Job? = null

    fun getLogOffInfo() {
        if (job?.isActive == true) return
        // A null result from the repository throws inside the loader instead of being posted. Only
        // this request wires start, fail and completion handlers, so the base-class events fire
        // for the info load but not for the submission.
        job = httpRequest(
            loader = { checkNotNull(LogOffRepository.fetchLogOffInfo()) },
            config = RequestConfig2.silent(),
            onStart = { onLoadStart() },
            onFail = { onLoadError(it) },
            onCompletion = { onLoadFinish() },
            onSuccess = { postLogOffInfo(it) }
        )
    }


    fun applyLogOff(desc:String) {
        if (job?.isActive == true) return
        job = httpRequest(
            loader = { UserRepository.postDesc(desc) },
            config = RequestConfig2(showProgress = true, cancelable = false, showErrorToast = true),
            onSuccess = { postApplySuccess(it)})
    }

    /**
     * The returned string is ignored, and only the fact of success is posted.
     */
    private fun postApplySuccess(it:String){
        applySuccess.value = Unit
    }

    private fun onLoadStart() {
        sendStartEvent()
    }

    private fun postLogOffInfo(it: LogOffInfoEntity) {
        logOffInfoData.value = it
    }

    private fun onLoadError(it: HttpRequestException) {
        postError(it)
    }

    private fun onLoadFinish() {
        sendSuccessEvent()
    }

}
