package unnamed

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * LiveData a view model publishes to. update() sets the value at once on the main thread and posts
 * it from any other thread.
 */
open class ObservableData<T> : MutableLiveData<T>() {

    fun update(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value)
        } else {
            postValue(value)
        }
    }
}
