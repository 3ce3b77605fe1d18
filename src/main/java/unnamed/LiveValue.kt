package unnamed

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * LiveData a view model publishes to: setData sets the value at once on the main thread and posts
 * it from any other thread.
 */
open class LiveValue<T> : MutableLiveData<T>() {

    fun setData(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value)
        } else {
            postValue(value)
        }
    }
}
