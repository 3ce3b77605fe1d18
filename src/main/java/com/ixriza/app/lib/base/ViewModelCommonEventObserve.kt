/*
 * Forwards a view model's common request events to a view. Building an instance registers one
 * observer per event stream, and each observer calls the matching owner callback with the emitted
 * value. Nothing is forwarded before construction, and every observer uses owner as its lifecycle
 * owner.
 */
package com.ixriza.app.lib.base

import androidx.lifecycle.Observer
import com.ixriza.app.lib.http.HttpRequestException
import unnamed.BaseHttpViewModel
import unnamed.RequestConfig2
import unnamed.ViewModelEventView

open class ViewModelCommonEventObserve(viewModel: BaseHttpViewModel, owner: ViewModelEventView) {

    init {
        // Each stream is observed with owner as lifecycle owner, so delivery follows owner's
        // lifecycle and not this object's.
        viewModel.startEventData.observe(owner, Observer { state: Int ->
            owner.onRequestStart(state)
        })

        viewModel.errorData.observe(owner, Observer { throwable: Throwable ->
            owner.onRequestError(throwable)
        })

        viewModel.toastData.observe(owner, Observer { message: CharSequence? ->
            owner.showMessage(message)
        })

        viewModel.errorLiveData.observe(owner, Observer { e: HttpRequestException ->
            owner.onHttpError(e)
        })
        // The success value is ignored; only the fact that the request completed is passed on.
        viewModel.successData.observe(owner, Observer{
            owner.onRequestComplete()
        })
        // 通用事件回调
        viewModel.
                dialogData.observe(owner, Observer{message->
            owner.showToast(message,0)
        })
        // Both dialogData and stateData end in showToast. Dialog messages pass state 0, and state
        // events pass a null message.
        viewModel.
                stateData.observe(owner, Observer{state->
            owner.showToast(null,state)
        })

        // The RequestConfig2 from start and finish events is passed unchanged to the show and hide
        // loading calls.
        viewModel.
                startConfigLiveData.observe(owner, Observer { config: RequestConfig2 ->
            owner.showRequestLoading(config)
        })

        viewModel.
                finishConfigLiveData.observe(owner, Observer { config: RequestConfig2 ->
            owner.hideRequestLoading(config)
        })

    }
}
