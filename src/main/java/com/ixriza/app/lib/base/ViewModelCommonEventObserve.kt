package com.ixriza.app.lib.base

import androidx.lifecycle.Observer
import com.ixriza.app.lib.http.HttpRequestException
import unnamed.BaseHttpViewModel
import unnamed.BaseViewOwner
import unnamed.RequestConfig2

/**
 * Routes each shared view-model event stream to the owner. Every observer is tied to the owner's
 * lifecycle, so each construction adds another set of observers.
 */
open class ViewModelCommonEventObserve(viewModel: BaseHttpViewModel, owner: BaseViewOwner) {

    init {
        viewModel.startEventData.observe(owner, Observer { state: Int ->
            owner.onStartEvent(state)
        })

        viewModel.errorData.observe(owner, Observer { throwable: Throwable ->
            owner.onErrorEvent(throwable)
        })

        viewModel.toastData.observe(owner, Observer { message: CharSequence? ->
            owner.showText(message)
        })

        viewModel.errorLiveData.observe(owner, Observer { e: HttpRequestException ->
            owner.onRequestError(e)
        })
        viewModel.successData.observe(owner, Observer{
            owner.onVoidEvent()
        })
        // 通用事件回调
        viewModel.
                dialogData.observe(owner, Observer{s->
            owner.showToast(s,0)
        })
        // stateData reuses showToast with null text and the state as the second argument, while
        // dialogData passes its value as the text with 0.
        viewModel.
                stateData.observe(owner, Observer{s->
            owner.showToast(null,s)
        })

        viewModel.
                startConfigLiveData.observe(owner, Observer { s: RequestConfig2 ->
            owner.onStartConfig(s)
        })

        viewModel.
                finishConfigLiveData.observe(owner, Observer { s: RequestConfig2 ->
            owner.onFinishConfig(s)
        })

    }
}
