package unnamed

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * LiveData whose value the owning view model sets from any thread: setValue off the main thread
 * (a view model's loader runs on a worker) posts the value to the main thread.
 */
open class ValueLiveData<T> : MutableLiveData<T>() {
    override fun setValue(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value)
        } else {
            postValue(value)
        }
    }
}
