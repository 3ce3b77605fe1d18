package unnamed

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * MutableLiveData whose value can be set from any thread.
 */
open class StateLiveData<T> : MutableLiveData<T>() {

    /**
     * Sets the value at once on the main thread; from another thread it is posted to the main
     * thread.
     */
    fun post(value: T) {
        setValue(value)
    }

    fun update(value: T) = post(value)

    /** setValue from a worker (a view model's loader) is posted to the main thread, as post does. */
    override fun setValue(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value)
        } else {
            postValue(value)
        }
    }
}
