/*
 * Carries one-shot UI events from a ViewModel to its screen. Each private SingleLiveEvent is
 * exposed as read-only LiveData and fed by a post or send method. Those methods use postValue, so
 * they may be called from any thread.
 */
package com.ixriza.base.lib

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import unnamed.SingleLiveEvent

abstract class AbstractViewModel : ViewModel(), LifecycleObserver {


    private val startEventSource = SingleLiveEvent<Int>()
    private val dismissSource = SingleLiveEvent<Unit>()
    private val errorSource = SingleLiveEvent<Throwable>()
    private val toastSource = SingleLiveEvent<CharSequence>()
    private val messageSource = SingleLiveEvent<CharSequence>()
    private val progressSource = SingleLiveEvent<Int>()


    val startEventData: LiveData<Int> = startEventSource
    val dismissData: LiveData<Unit> = dismissSource
    val errorData: LiveData<Throwable> = errorSource
    val toastData: LiveData<CharSequence> = toastSource
    val messageData: LiveData<CharSequence> = messageSource
    val progressData: LiveData<Int> = progressSource


    fun postDismiss() = dismissSource.postValue(Unit)

    fun postError(t: Throwable) = errorSource.postValue(t)

    /**
     * A null text is replaced by the literal string "null" instead of posting null.
     */
    fun postToast(text: CharSequence?) = toastSource.postValue(text ?: "null")

    fun postMessage(text: CharSequence?) = messageSource.postValue(text ?: "null")


    /**
     * The action is 0 when the caller gives none.
     */
    fun sendStartEvent(action: Int = 0) {
        startEventSource.postValue(action)
    }

}
