package com.ixriza.base.lib

import androidx.lifecycle.LiveData

import unnamed.CoreViewModel
import unnamed.EmptySignal
import unnamed.EventLiveData
import unnamed.ViewModelContract

abstract class AbstractViewModel : CoreViewModel(), ViewModelContract {


    private val startEventSource = EventLiveData<Int>()
    private val dismissSource = EventLiveData<EmptySignal>()
    private val errorSource = EventLiveData<Throwable>()
    private val toastSource = EventLiveData<CharSequence>()
    private val messageSource = EventLiveData<CharSequence>()
    private val progressSource = EventLiveData<Int>()


    /**
     * Read-only views; values are sent only through the functions below.
     */
    val startEventData: LiveData<Int> = startEventSource
    val dismissData: LiveData<EmptySignal> = dismissSource
    val errorData: LiveData<Throwable> = errorSource
    val toastData: LiveData<CharSequence> = toastSource
    val messageData: LiveData<CharSequence> = messageSource
    val progressData: LiveData<Int> = progressSource


    fun postDismiss() = dismissSource.send(EmptySignal.VALUE)

    fun postError(t: Throwable) = errorSource.send(t)

    /**
     * Null text is sent as the literal string "null", so observers never receive null.
     */
    fun postToast(text: CharSequence?) = toastSource.send(text ?: "null")

    fun postMessage(text: CharSequence?) = messageSource.send(text ?: "null")


    /**
     * Action defaults to 0 when the caller has no specific start event.
     */
    fun sendStartEvent(action: Int = 0) {
        startEventSource.send(action)
    }

}
