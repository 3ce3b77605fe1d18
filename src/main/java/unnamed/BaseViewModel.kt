/*
 * Gives view models a common set of one-shot events that screens observe through read-only
 * LiveData. The events are start, success, error, toast, dialog and state. Subclasses fire most of
 * them through the send helpers.
 */
package unnamed

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel(), LifecycleObserver {
    @JvmField
    val startEvent = SingleLiveEvent<Int>()
    @JvmField
    val successEvent = SingleLiveEvent<Unit>()
    @JvmField
    val errorEvent = SingleLiveEvent<Throwable>()
    @JvmField
    val toastEvent = SingleLiveEvent<CharSequence>()
    @JvmField
    val dialogEvent = SingleLiveEvent<CharSequence>()
    @JvmField
    val stateEvent = SingleLiveEvent<Int>()

    /**
     * These are read-only views of the same event objects, for observers outside the view model.
     */
    val startEventData: LiveData<Int> = startEvent
    val successData: LiveData<Unit> = successEvent
    val errorData: LiveData<Throwable> = errorEvent
    val toastData: LiveData<CharSequence> = toastEvent
    val dialogData: LiveData<CharSequence> = dialogEvent
    val stateData: LiveData<Int> = stateEvent

    fun sendSuccessEvent() {
        // Posts rather than sets the value, so these helpers may be called off the main thread.
        successEvent.postValue(Unit)
    }


    fun sendErrorEvent(throwable: Throwable) {
        errorEvent.postValue(throwable)
    }

    /**
     * A null message is posted as the literal text "null", so observers always get text.
     */
    fun sendToast(msg: CharSequence?) {
        toastEvent.postValue(msg ?: "null")
    }

    fun sendDialog(msg: CharSequence?) {
        dialogEvent.postValue(msg ?: "null")
    }

    /**
     * Posts 0 when no code is given.
     */
    fun sendStartEvent(msg: Int = 0) {
        startEvent.postValue(msg)
    }
}
