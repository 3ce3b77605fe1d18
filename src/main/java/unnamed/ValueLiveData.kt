package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * LiveData whose value the owning view model sets (setValue on the main thread, postValue from
 * others).
 */
open class ValueLiveData<T> : MutableLiveData<T>()
