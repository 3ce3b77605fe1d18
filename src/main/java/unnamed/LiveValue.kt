package unnamed

/**
 * LiveData a view model publishes to: setData (like update) sets the value at once on the main
 * thread and posts it from any other thread.
 */
open class LiveValue<T> : ObservableData<T>() {

    fun setData(value: T?) = update(value)

    fun getData(): T? = value

    fun postData(value: T?) = postValue(value)
}
